/*
 * Orders addons for display by four keys in turn: voted addons first, then equip slot order, then
 * record time with the oldest first, then localized name in the player's locale. Each key is used
 * only when all earlier keys tie.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

import client.GameClient;
import cosmetic.Addons.Addon;
import game.rules.Bundles;
import game.rules.PlayerState;

/**
 * Sorts addons after given rules.
 */
public class AddonSorter {
	private final GameClient gameClient;

	private final PlayerState playerState;

	public AddonSorter (GameClient gameClient, PlayerState state) {
		this.gameClient = gameClient;
		playerState = state;
	}

	private int compareItems(Addon a, Addon b) {
		var voteMap = gameClient.getVotes();
		// Votes are keyed by slot number, with 0 when a slot has no vote. An addon counts as voted
		// when its id equals the vote for its slot. Compare takes b before a, so true sorts first.
		// For example, a voted and b not gives compare(false, true) = -1, so a comes first.
		var aVoted = voteMap.get(a.getSlot().getNumber(), 0) == a.getId();
		var voteResult = Boolean.compare(voteMap.get(b.getSlot().getNumber(), 0) == b.getId(), aVoted);

		if (voteResult != 0) return voteResult;

		int slotResult = a.getSlot().compareTo(b.getSlot());

		if (slotResult != 0) return slotResult;

		var timestampA = a.getRecord().getTime();
		var timestampB = b.getRecord().getTime();
		int timeResult = Long.compare(timestampA, timestampB);

		if (timeResult != 0) return timeResult;

		var language = playerState.getLocale();
		var nameA = Bundles.localize(language, a.getKey());
		var nameB = Bundles.localize(language, b.getKey());

		return nameA.compareTo(nameB);
	}

	public void sort (Array<Addon> addons) {
		// Localized names are looked up on every comparison that reaches the last key.
		addons.sort((a, b) -> compareItems(a, b));
	}

}
