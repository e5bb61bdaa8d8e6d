/*
 * Builds libGDX scene2d tables that hold a row of small icons, one for each positive upgrade or
 * stat value on an item. Both public builders add icons in the same fixed order through addIcon,
 * which overlaps each icon onto the one before it. The builder for live inventory items also
 * appends an energy-condition icon when the item is broken or has a break time. Icon regions are
 * looked up by name in the given Skin, and energy icon names are assembled in one shared static
 * buffer.
 */
package game.rules;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import proto.Items.Item;
import proto.Items.ItemAttributes;

import protocol.items.ItemData;

import h5.Statuses.Energy.StatusCondition;

import world.player.Player;

import java.util.Locale;

public class AttributeIcons {
    /**
     * Reused by getEnergyIconName for every energy icon name instead of allocating a new buffer;
     * because it is shared static state, calls must come from one thread at a time.
     */
    private static final com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();

    private static void addIcon(Table table, Image icon) {
        // The first icon sits flush and each later one is pulled 8 pixels left onto its neighbour,
        // so a row of three icons has two overlaps.
        int overlap = table.getCells().isEmpty() ? 0 : -8;
        table.add(icon).padLeft(overlap);
    }

    private static void addBrokenIcons(ItemAttributes attributes, Player player, Table table, Skin skin) {
        // A broken item shows only the broken icon even if it also has a break time; any non-zero
        // break time, positive or negative, shows will_break; with neither, nothing is added.
        if (attributes.getBroken()) {
            var icon = new Image(skin.getRegion(getEnergyIconName(player, "broken")));
            addIcon(table, icon);
        } else if (attributes.getBreakTime() != 0) {
            var icon = new Image(skin.getRegion(getEnergyIconName(player, "will_break")));
            addIcon(table, icon);
        }
    }

    public static Table createItemAttributesTable(ItemData item, Skin skin) {
        Table table = new Table();
        table.setName("attributesTable");
        // Items without details still get the named empty table, so this method always returns a
        // table.
        if (!item.hasDetails())
            return table;
        var upgrades = item.getDetails().getUpgrades();
        // Icons appear left to right as armor, magic, attack, bless, health, mana; a zero or
        // negative value adds no icon.
        if (upgrades.getArmor() > 0) {
            var icon = new Image(skin.getRegion("upgrade_armor_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getMagic() > 0) {
            var icon = new Image(skin.getRegion("upgrade_magic_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getAttack() > 0) {
            var icon = new Image(skin.getRegion("upgrade_attack_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getBless() > 0) {
            var icon = new Image(skin.getRegion("upgrade_bless_simplified"));
            addIcon(table, icon);
        }
        var stats = item.getDetails().getStats();
        if (stats.getHealth() > 0) {
            var icon = new Image(skin.getRegion("upgrade_health_simplified"));
            addIcon(table, icon);
        }
        if (stats.getMana() > 0) {
            var icon = new Image(skin.getRegion("upgrade_mana_simplified"));
            addIcon(table, icon);
        }
        return table;
    }

    public static Table createAttributesTable(Item item, Player player, Skin skin) {
        Table table = new Table();
        table.setName("attributesTable");
        var attributes = item.getAttributes();
        var upgrades = attributes.getUpgrades();
        if (upgrades.getArmor() > 0) {
            var icon = new Image(skin.getRegion("upgrade_armor_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getMagic() > 0) {
            var icon = new Image(skin.getRegion("upgrade_magic_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getAttack() > 0) {
            var icon = new Image(skin.getRegion("upgrade_attack_simplified"));
            addIcon(table, icon);
        }
        if (upgrades.getBless() > 0) {
            var icon = new Image(skin.getRegion("upgrade_bless_simplified"));
            addIcon(table, icon);
        }
        var stats = attributes.getStats();
        if (stats.getHealth() > 0) {
            var icon = new Image(skin.getRegion("upgrade_health_simplified"));
            addIcon(table, icon);
        }
        if (stats.getMana() > 0) {
            var icon = new Image(skin.getRegion("upgrade_mana_simplified"));
            addIcon(table, icon);
        }
        // Energy icons come last and only when the player's condition is not NONE, so NONE never
        // reaches getEnergyIconName from here.
        if (player.getEnergy().getCondition() != StatusCondition.NONE) {
            addBrokenIcons(attributes, player, table, skin);
        }
        return table;
    }

    private static String getEnergyIconName(Player player, String suffix) {
        var condition = player.getEnergy().getCondition();
        var conditionName = condition.name().toLowerCase(Locale.ROOT);
        builder.clear();
        // The constant name is lower-cased with the root locale, so a constant ABC_DEF with suffix
        // broken yields energy_abc_def_broken whatever the device language; the skin must hold a
        // region of that name or getRegion throws.
        builder.append("energy_").append(conditionName).append('_').append(suffix);
        return builder.toString();
    }
}
