/*
 * Turns a cooldown's start time and effect rank into the time the cooldown ends.
 */
package game.rules;

import game.effects.EffectProto.Effect.Rank;

import java.util.concurrent.TimeUnit;

/** How long each cooldown lasts. */
public class CooldownTimes {
    /** The end, in milliseconds, of a cooldown started at {@code start}; {@code start} itself for ranks without one. */
    public static long endTime(long start, Rank rank) {
        switch (rank) {
        case PVP_BATTLE:
            // A PvP battle started at 1000 ends at 61000, one minute later.
            return start + TimeUnit.MINUTES.toMillis(1);
        default:
            return start;
        }
    }
}
