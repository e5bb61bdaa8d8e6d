/*
 * Adds the level row and, for a unique monster, a highlighted full-width marker to the given
 * details table, taking its texts from the BestiaryMonsterDetails strings. The rows are added in
 * that order on each call, so calling twice adds them twice.
 */
package app.ui.details;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.AppContext;
import app.common.TextFormat;
import bestiary.Bestiary.Monster;
import data.GameData;
import game.rules.ActorTints;
import util.LocalizedStrings;

/** The bestiary tooltip's rows on the monster itself: its level, and a marker when it is unique. */
public class BestiaryRows {
	private final DetailsTable<?> table;
	private final BestiaryEntry entry;
	private final AppContext context;

	public BestiaryRows(DetailsTable<?> table, BestiaryEntry entry, AppContext context, GameData itemCache) {
		this.table = table;
		this.entry = entry;
		this.context = context;
	}

	public void addRows() {
		LocalizedStrings s = new LocalizedStrings(context, "BestiaryMonsterDetails");
		Monster monster = entry.getMonster();
		Label levelLabel = new Label(TextFormat.formatNumber(monster.getProfile().getLevel()), context.getSkin(), "small");
		// Actor names let these labels be found later with findActor.
		levelLabel.setName("levelLabel");
		table.addLabeledRow(new Label(s.get("level"), context.getSkin(), "small"), levelLabel);
		if (monster.isUnique()) {
			// The marker is tinted by ActorTints.tintHighlight and spans the table through
			// addWideLabel.
			Label uniqueLabel = ActorTints.tintHighlight(new Label(s.get("unique"), context.getSkin(), "small"));
			uniqueLabel.setName("uniqueLabel");
			table.addWideLabel(uniqueLabel);
		}
	}
}
