/*
 * Caps each upgrade attribute by the player's bless level, all through one shared min.
 */
package rules;

import model.ItemProtos.AttributeSet.Attributes;

/** The part of an item's upgrade that counts: one point for each 100 bless levels of the player. */
public class UpgradeBonuses {
    public static int armorBonus(Attributes attributes, int blessLevel) {
        return counted(attributes.getArmor(), blessLevel);
    }

    public static int attackBonus(Attributes attributes, int blessLevel) {
        return counted(attributes.getAttack(), blessLevel);
    }

    public static int magicBonus(Attributes attributes, int blessLevel) {
        return counted(attributes.getMagic(), blessLevel);
    }

    private static int counted(int upgrade, int blessLevel) {
        // Integer division drops the remainder: bless 250 allows 2, so an upgrade of 5 counts 2
        // and an upgrade of 1 counts 1.
        return Math.min(upgrade, blessLevel / 100);
    }
}
