/*
 * Stores a set of vocations in an int, one bit per vocation at the position given by getNumber().
 */
package game.rules;

import shared.Players.Group.Vocation;

public class BitFlags {

    /**
     * One low bit per Vocation constant, so five constants give 31.
     */
    public static int allMask = (1 << Vocation.values().length) - 1;
    public static int emptyMask = 0;

    public static boolean hasFlag(int flags, Vocation flag) {
        return (flags & (1 << flag.getNumber())) != 0;
    }

    /**
     * Example: flags 0b101 with a number-1 vocation enabled gives 0b111.
     */
    public static int setFlag(int flags, Vocation flag, boolean enable) {
        return enable ? flags | (1 << flag.getNumber()) : flags & ~(1 << flag.getNumber());
    }
}
