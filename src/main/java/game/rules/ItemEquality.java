/*
 * Compares item attribute records at different levels of strictness, and tests whether items or
 * templates carry only standard attributes.
 */
package game.rules;

import proto.Items.Item;
import proto.Items.ItemAttributes;
import definition.DefinitionProto.ItemDefinition;

public class ItemEquality {
    private static boolean sameCoreStats(ItemAttributes i1, ItemAttributes i2)
    {
        // Variant, broken state, break time, flags and the standard marker must all match; the two
        // full comparisons share these five checks.
        return i1.getVariant() == i2.getVariant()
                && i1.getBroken() == i2.getBroken()
                && i1.getBreakTime() == i2.getBreakTime()
                && i1.getFlags() == i2.getFlags()
                && i1.getStandard() == i2.getStandard();
    }

    public static boolean isSameItem(ItemAttributes i1, ItemAttributes i2) {
        return sameCoreStats(i1, i2)
                && UpgradeComparison.isEqual(i1.getUpgrades(), i2.getUpgrades())
                && StatComparison.isEqual(i1.getStats(), i2.getStats());
    }

    /**
     * Checks the same five fields as isSameItem, but upgrades and stats go through the
     * compatibility checks instead of the equality checks.
     */
    public static boolean isSameItemCore(ItemAttributes ci1, ItemAttributes ci2) {
        return sameCoreStats(ci1, ci2)
                && UpgradeComparison.isCompatible(ci1.getUpgrades(), ci2.getUpgrades())
                && StatComparison.isCompatible(ci1.getStats(), ci2.getStats());
    }

    /**
     * True when the item's attributes are standard.
     */
    public static boolean hasNoAttributes(Item item) {
        return item.getAttributes().getStandard();
    }

    public static boolean isPlainItem(Item displayItem) {
        var attributes = displayItem.getAttributes();
        // Standard alone is not enough here: unlike hasNoAttributes, any non-zero flag value makes
        // the item non-plain.
        return attributes.getStandard() && attributes.getFlags() == 0;
    }

    public static boolean isPlainTemplate(ItemDefinition displayTemplate) {
        var attributes = displayTemplate.getAttributes();
        return attributes.getStandard() && attributes.getFlags() == 0;
    }

    public static boolean isSameItemKind(ItemAttributes i1, ItemAttributes i2) {
        // Variant, flags and the standard marker are ignored, so two items that differ only in
        // those count as the same kind.
        return i1.getBreakTime() == i2.getBreakTime()
                && i1.getBroken() == i2.getBroken()
                && UpgradeComparison.isEqual(i1.getUpgrades(), i2.getUpgrades())
                && StatComparison.isEqual(i1.getStats(), i2.getStats());
    }
}
