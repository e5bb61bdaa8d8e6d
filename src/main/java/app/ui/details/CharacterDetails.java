/*
 * Shows a character's summary in this order: name, level, vocation, server with its PvP kind,
 * original server, and a name-lock notice. The server, original-server and name-lock rows are
 * added only when the info has that data. Each value label is named so that it can be found in the
 * table.
 */
package app.ui.details;

import app.AppContext;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.concurrent.Callable;

import model.Avatar;

import game.rules.ActorTints;
import rules.Levels;
import game.rules.PlayerState;
import game.rules.RegionAwareAssetLoader;

import R5.AbstractAssetLoader;
import util.LocalizedStrings;
import app.common.TextFormat;

public class CharacterDetails extends DetailsTable<Avatar.Info> {

	public CharacterDetails(AppContext context, PlayerState playerState, Callable<Avatar.Info> infoLoader) {
		super(context, playerState, infoLoader);
	}

	/**
	 * Called only when the info has a server. It builds text such as "Alpha (…)", where the
	 * bracket holds the localized open-PvP or optional-PvP string chosen by getOpenPvp.
	 */
	private void addServerRow(Avatar.Info info) {

		Skin skin = context.getSkin();
		LocalizedStrings s = new LocalizedStrings(context, "CharacterDetails");
		String worldType;
		if (info.getOpenPvp()) worldType = s.get("openPvp");
		else           worldType = s.get("optionalPvp");
		String world     = info.getServer() + " (" + worldType + ")";
		Label  worldLabel = new Label(world, skin, "small");
		worldLabel.setName("serverLabel");
		addLabeledRow(new Label(s.get("server"), skin, "small"), worldLabel);

	}

	@Override
	void fillContent(Avatar.Info info) {

		Skin skin = context.getSkin();
		LocalizedStrings s = new LocalizedStrings(context, "CharacterDetails");

		// Turns the vocation key into display text.
		AbstractAssetLoader loader = new RegionAwareAssetLoader(context);

		String      style = "small";
		// Names over 15 characters switch to the "tiny" style. A 16-character name is drawn tiny,
		// and a 15-character name stays small.
		if (info.getName().length() > 15) style = "tiny";
		Label nameLabel = new Label(info.getName(), skin, style);
		nameLabel.setName("nameLabel");
		addLabeledRow(new Label(s.get("name"),  skin, "small"), nameLabel);

		// The level is not stored on the info. It is derived from the experience points through
		// Levels.
		int   level      = Levels.fromExperience(info.getExperience());
		Label levelLabel = new Label(TextFormat.formatNumber(level), skin, "small");
		levelLabel.setName("levelLabel");
		addLabeledRow(new Label(s.get("level"), skin, "small"), levelLabel);

		Label vocationLabel = new Label(loader.getString(info.getVocation()), skin, "small");
		vocationLabel.setName("vocationLabel");
		addLabeledRow(new Label(s.get("vocation"), skin, "small"), vocationLabel);

		if (info.hasServer()) addServerRow(info);

		if (!info.getOriginalServer().isEmpty()) {

			Label originalWorldLabel = new Label(info.getOriginalServer(), skin, "small");
			originalWorldLabel.setName("originalServerLabel");
			addLabeledRow(new Label(s.get("originalServer"), skin, "small"), originalWorldLabel);

		}

		if (info.getNameLocked()) {

			Label nameLocked  = new Label(s.get("nameLocked"), skin, "small");
			    // The label that tintError returns is the one that gets named and added.
			    nameLocked = ActorTints.tintError(nameLocked);
			nameLocked.setName("nameLockedLabel");
			addWideLabel(nameLocked);

		}

	}

}
