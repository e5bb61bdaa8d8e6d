/*
 * Compares two stat sets, either wholly or only by which kinds of stat each one has.
 */
package game.rules;

import proto.Items.ItemAttributes.Stats;

public class StatComparison {
    public static boolean isEqual(Stats a, Stats b) {
        return a.equals(b);
    }

    /** The same kinds of stat are present, whatever their amounts. */
    public static boolean isCompatible(Stats a, Stats b) {
        // Zero or a negative amount counts as absent, so health 5 and health 1 match, but health 5
        // and health 0 do not.
        return (a.getHealth() > 0) == (b.getHealth() > 0)
                && (a.getMana() > 0) == (b.getMana() > 0);
    }
}
