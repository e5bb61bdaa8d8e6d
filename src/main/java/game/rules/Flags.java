/*
 * Reads effect state in two ways: a bit test on an entity's effect mask, and a level lookup in a
 * map of ranks.
 */
package game.rules;

import com.badlogic.gdx.utils.ObjectIntMap;

import game.effects.EffectProto.Effect.Rank;

/** An entity's effect mask: bit n set means the rank numbered n is active. */
public class Flags {
    public static boolean has(long flags, Rank rank) {
        // Rank number 3 tests mask 8, so a mask of 10 has it set.
        return (flags & (1L << rank.getNumber())) != 0;
    }

    /** The level of the rank in the statuses, 0 when it is not active. */
    public static int level(ObjectIntMap<Rank> statuses, Rank rank) {
        return statuses.get(rank, 0);
    }
}
