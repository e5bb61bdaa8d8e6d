package game.rules;

import items.model.DisplayItem;
import items.model.Item;
import items.model.ItemProperties;
import items.template.ItemTemplate;

public class ItemEquality {
    private static boolean sameCoreStats(ItemProperties i1, ItemProperties i2)
    {
        // Variant, broken state, break time, flags and the standard flag must all match. Shared by
        // isSameItem and isSameItemCore.
        return i1.getVariant() == i2.getVariant()
                && i1.isBroken() == i2.isBroken()
                && i1.getBreakTime() == i2.getBreakTime()
                && i1.getFlags() == i2.getFlags()
                && i1.isStandard() == i2.isStandard();
    }

    public static boolean isSameItem(ItemProperties i1, ItemProperties i2) {
        return sameCoreStats(i1, i2)
                && UpgradeComparison.isEqual(i1.getUpgrades(), i2.getUpgrades())
                && StatComparison.isEqual(i1.getStats(), i2.getStats());
    }

    /**
     * Core fields must match exactly. Upgrades and stats go through isCompatible instead of
     * isEqual.
     */
    public static boolean isSameItemCore(ItemProperties ci1, ItemProperties ci2) {
        return sameCoreStats(ci1, ci2)
                && UpgradeComparison.isCompatible(ci1.getUpgrades(), ci2.getUpgrades())
                && StatComparison.isCompatible(ci1.getStats(), ci2.getStats());
    }

    /**
     * True when the item's attributes are not standard.
     */
    public static boolean hasNoAttributes(Item item) {
        return !item.getAttributes().isStandard();
    }

    public static boolean isPlainItem(DisplayItem displayItem) {
        var attributes = displayItem.getAttributes();
        // An item is plain only with standard attributes and no flags set.
        return attributes.isStandard() && attributes.getFlags() == 0;
    }

    public static boolean isPlainTemplate(ItemTemplate displayTemplate) {
        var attributes = displayTemplate.getAttributes();
        return attributes.isStandard() && attributes.getFlags() == 0;
    }

    /**
     * Unlike isSameItem, this ignores variant, flags and the standard flag.
     */
    public static boolean isSameItemKind(ItemProperties i1, ItemProperties i2) {
        return i1.getBreakTime() == i2.getBreakTime()
                && i1.isBroken() == i2.isBroken()
                && UpgradeComparison.isEqual(i1.getUpgrades(), i2.getUpgrades())
                && StatComparison.isEqual(i1.getStats(), i2.getStats());
    }
}
