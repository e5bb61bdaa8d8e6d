/*
 * Builds the details panel for one bestiary entry. It adds the monster's localized name, the tier
 * reached from the kill count, the kill total and the kill figure for the next tier, then passes
 * control to BestiaryRows for the remaining rows. DetailsTable.refresh calls fillContent after it
 * loads the entry and clears the old rows.
 */
package app.ui.details;

import app.AppContext;

import bestiary.Bestiary.Monster;
import bestiary.Bestiary.Profile;

import cells.TierCells;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import data.GameData;

import java.util.concurrent.Callable;

import model.Creature;

import game.rules.Bundles;
import game.rules.PlayerState;
import game.rules.BestiaryProgress;

import util.Locale;
import util.LocalizedStrings;
import app.common.TextFormat;

public class BestiaryDetails extends DetailsTable<BestiaryEntry> {

	/**
	 * Used here only to pass on to BestiaryRows at the end of fillContent.
	 */
	private final GameData itemCache;

	public BestiaryDetails(AppContext context, PlayerState playerState, GameData itemCache, Callable<BestiaryEntry> entryLoader) {
		super(context, playerState, entryLoader);
		this.itemCache = itemCache;
	}

	@Override
	void fillContent(BestiaryEntry bestiaryEntry) {

		Skin skin        = context.getSkin();
		Locale locale    = playerState.getLocale();
		LocalizedStrings s = new LocalizedStrings(context, "BestiaryMonsterDetails");

		Monster          monster = bestiaryEntry.getMonster();
		Creature.Stats      stats   = bestiaryEntry.getStats();

		Label monsterNameLabel = new Label(Bundles.localize(locale, monster.getNameKey()), skin, "small");
		monsterNameLabel.setName("nameLabel");
		addWideLabel(monsterNameLabel);

		Profile profile = monster.getProfile();
		// BestiaryProgress derives the tier from the profile level and the kill count. The
		// next-tier figure below reuses this value, so both rows agree on which tier is current.
		int             currentTier  = BestiaryProgress.getLevelsReached(profile.getLevel(), stats.getKills());
		Table           tierIcon     = TierCells.createTierTable(currentTier, context).right();

		addPair(new Label(s.get("tier"), skin, "small"), tierIcon);

		Label killsLabel = new Label(TextFormat.formatNumber(stats.getKills()), skin, "small");
		killsLabel.setName("killsLabel");
		addLabeledRow(new Label(s.get("kills"), skin, "small"), killsLabel);

		// Asks for the cost of the tier after the current one. The figure is shown exactly as
		// getCostForCount returns it, with the kills already made not subtracted here.
		int     nextTierKills    = BestiaryProgress.getCostForCount(profile.getLevel(), currentTier + 1);
		Label nextTierKillsLabel = new Label(TextFormat.formatNumber(nextTierKills), skin, "small");
		nextTierKillsLabel.setName("killsToNextTierLabel");
		addLabeledRow(new Label(s.get("killsToNextTier"), skin, "small"), nextTierKillsLabel);

		new BestiaryRows(this, bestiaryEntry, context, itemCache).addRows();
	}

}
