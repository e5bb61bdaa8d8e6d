package game.rules;

import proto.Items.Item;
import proto.Items.ItemAttributes;
import definition.DefinitionProto.ItemDefinition;

public class ItemEquality {
    private static boolean sameCoreStats(ItemAttributes a, ItemAttributes b)
    {
        // Variant, broken state, break time, flags and the standard flag must all match. Shared by
        // isSameItem and isSameItemCore.
        return a.getVariant() == b.getVariant()
                && a.getBroken() == b.getBroken()
                && a.getBreakTime() == b.getBreakTime()
                && a.getFlags() == b.getFlags()
                && a.getStandard() == b.getStandard();
    }

    public static boolean isSameItem(ItemAttributes a, ItemAttributes b) {
        return sameCoreStats(a, b)
                && UpgradeComparison.isEqual(a.getUpgrades(), b.getUpgrades())
                && StatComparison.isEqual(a.getStats(), b.getStats());
    }

    /**
     * Core fields must match exactly. Upgrades and stats go through isCompatible instead of
     * isEqual.
     */
    public static boolean isSameItemCore(ItemAttributes a, ItemAttributes b) {
        return sameCoreStats(a, b)
                && UpgradeComparison.isCompatible(a.getUpgrades(), b.getUpgrades())
                && StatComparison.isCompatible(a.getStats(), b.getStats());
    }

    /**
     * True when the item's attributes are standard.
     */
    public static boolean hasNoAttributes(Item item) {
        return item.getAttributes().getStandard();
    }

    public static boolean isPlainItem(Item displayItem) {
        var attributes = displayItem.getAttributes();
        // An item is plain only with standard attributes and no flags set.
        return attributes.getStandard() && attributes.getFlags() == 0;
    }

    public static boolean isPlainTemplate(ItemDefinition displayTemplate) {
        var attributes = displayTemplate.getAttributes();
        return attributes.getStandard() && attributes.getFlags() == 0;
    }

    /**
     * Unlike isSameItem, this ignores variant, flags and the standard flag.
     */
    public static boolean isSameItemKind(ItemAttributes a, ItemAttributes b) {
        return a.getBreakTime() == b.getBreakTime()
                && a.getBroken() == b.getBroken()
                && UpgradeComparison.isEqual(a.getUpgrades(), b.getUpgrades())
                && StatComparison.isEqual(a.getStats(), b.getStats());
    }
}
