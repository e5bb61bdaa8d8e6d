/*
 * Shows a flag's highlighted title, then rows for each entry in its group. Each entry gets a
 * source and a value row, and temporary entries also get a remaining-time row. A temporary entry
 * whose time has run out adds no rows at all.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import data.GameData;

import flags.FlagProtos.Group;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import game.rules.ActorTints;
import game.rules.PlayerState;
import game.rules.RegionAwareAssetLoader;
import rules.TimeFormatter;

import state.Flag;

import util.LocalizedStrings;
import app.common.TextFormat;

public class FlagDetails extends DetailsBase<Flag> {

	public FlagDetails(GameClient client, AppContext context, GameData itemCache, PlayerState playerState, Callable<Flag> flagLoader) {
		super(client, context, itemCache, playerState, flagLoader);
	}

	private void addSourceRows(Flag flag, Group.Entry flagGroupEntry, RegionAwareAssetLoader loader, LocalizedStrings s) {

		// The expiry is in milliseconds and is turned into seconds before the flag's current time
		// is subtracted. For example, an expiry of 90000 ms with a current time of 60 leaves 30
		// seconds.
		long rawRemaining = TimeUnit.MILLISECONDS.toSeconds(flagGroupEntry.getExpiresAt()) - flag.getCurrentTime();
		// Only temporary entries can count as expired. A permanent entry is shown whatever
		// rawRemaining is.
		boolean  expired    = flagGroupEntry.isTemporary() && rawRemaining <= 0;

		if (expired) return;

		Skin skin = context.getSkin();

		Label sourceLabel = new Label(loader.getString(flagGroupEntry.getSource()), skin, "small");
		sourceLabel.setName("sourceLabel");
		addLabeledRow(new Label(s.get("source"), skin, "small"), sourceLabel);

		Label valueLabel = new Label(TextFormat.formatNumber(flagGroupEntry.getValue()), skin, "small");
		valueLabel.setName("valueLabel");
		addLabeledRow(new Label(s.get("value"), skin, "small"), valueLabel);

		// Permanent entries stop after the value row, because they have no time left to show.
		if (!flagGroupEntry.isTemporary()) return;

		String remainingStr   = TimeFormatter.formatDuration(rawRemaining, context);
		Label remainingLabel = new Label(remainingStr, skin, "small");
		remainingLabel.setName("remainingTimeLabel");

		addLabeledRow(new Label(s.get("remainingTime"), skin, "small"), remainingLabel);

	}

	@Override
	void fillContent(Flag flag) {

		Skin skin = context.getSkin();
		LocalizedStrings s = new LocalizedStrings(context, "FlagDetails");
		// This loader is scoped to "Flag" and resolves both the title key and each entry's source
		// key.
		RegionAwareAssetLoader loader = new RegionAwareAssetLoader(context, "Flag");

		Label titleLabel = new Label(loader.getString(flag.getNameKey()), skin, "small");
		      titleLabel = ActorTints.tintHighlight(titleLabel);
		titleLabel.setName("nameLabel");
		addWideLabel(titleLabel);

		for (Group.Entry flagGroupEntry : flag.getGroup().getEntries()) {
			addSourceRows(flag, flagGroupEntry, loader, s);
		}

	}

}
