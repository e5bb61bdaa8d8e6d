package game.rules;

import game.effects.EffectProto.Effect.Rank;

/** An entity's effect mask: bit n set means the rank numbered n is active. */
public class Flags {
    public static boolean has(long flags, Rank rank) {
        return (flags & (1L << rank.getNumber())) != 0;
    }
}
