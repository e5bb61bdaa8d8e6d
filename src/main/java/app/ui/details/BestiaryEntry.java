/*
 * An immutable pair of a bestiary monster and the creature stats that go with it; BestiaryRows
 * reads the monster.
 */
package app.ui.details;

import bestiary.Bestiary.Monster;
import model.Creature;

/** A bestiary entry: the monster and the player's kills of it. */
public class BestiaryEntry {
	private final Monster monster;
	private final Creature.Stats stats;

	public BestiaryEntry(Monster monster, Creature.Stats stats) {
		this.monster = monster;
		this.stats = stats;
	}

	public Monster getMonster() {
		return monster;
	}

	public Creature.Stats getStats() {
		return stats;
	}
}
