/*
 * Compares two upgrade attribute sets, either wholly or only by which of armor, magic, attack and
 * bless each one has.
 */
package game.rules;

import model.ItemProtos.AttributeSet.Attributes;

public class UpgradeComparison {
    public static boolean isEqual(Attributes a, Attributes b) {
        return a.equals(b);
    }

    /** The same kinds of upgrade are present, whatever their amounts. */
    public static boolean isCompatible(Attributes a, Attributes b) {
        // An amount of zero or less counts as absent, so armor 3 and armor 9 match, but armor 3
        // and armor 0 do not.
        return (a.getArmor() > 0) == (b.getArmor() > 0)
                && (a.getMagic() > 0) == (b.getMagic() > 0)
                && (a.getAttack() > 0) == (b.getAttack() > 0)
                && (a.getBless() > 0) == (b.getBless() > 0);
    }
}
