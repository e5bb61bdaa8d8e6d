/*
 * Builds small 3x3 grids of fixed-size icon cells that summarise a loaded player's stats, or an
 * item's attributes together with its unit's energy state. Both public builders append cells in
 * row order through addCell, which starts a new row after every third cell. Both then pad to nine
 * cells. Each icon comes from a skin region and may carry a centred number. The energy cell's
 * region name is assembled from the unit's energy type in a shared static builder.
 */
package game.rules;

import Y4.Units.Unit;

import Z4.Player;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

import h5.Statuses.Energy.StatusCondition;

import java.util.Locale;

import k5.Items.Attributes;
import k5.Items.Item;

import q5.StyledLabel;

/**
 * Helpers to build the small 3-column attribute summary tables.
 */
public class AttributeTables {

    /** Size of each cell in the table. */
    private static final float CELL_SIZE = 16f;
    
    /**
     * Shared by every energyIconName call and cleared before each use.
     */
    private static final StringBuilder builder = new StringBuilder();

    /**
     * The row break depends on the table's total cell count, so every append must go through here;
     * a null actor still occupies one fixed-size slot.
     */
    private static void addCell(Table table, Actor actor) {
        table.add(actor).size(CELL_SIZE);
        if (table.getCells().size % 3 == 0) {
            table.row();
        }
    }

    /**
     * Adds the icon with {@code value} as label; 0 adds an empty cell, -1 the icon without label.
     */
    private static void addIconCell(Table table, String icon, int value, Skin skin) {
        if (value == 0) {
          addEmptyCell(table);
          return;
        }

        final Stack stack = new Stack();
        stack.add(new Image(skin.getRegion(icon)));
        if (value != -1) {
          // Any other value, negatives included, is drawn as text over the icon, e.g. 3 gives an
          // icon labelled "3".
          final Label label = new StyledLabel("" + value, skin, "tiny");
          label.setAlignment(Align.center);
          stack.add(label);
        }
        addCell(table, stack);
    }

    private static void addEmptyCell(Table table) {
        addCell(table, null);
    }

    /**
     * Always adds exactly one cell. Broken wins over a pending break time, and both are shown only
     * when the unit has an energy type.
     */
    private static void addEnergyStatusCell(Attributes attributes, Unit unit, Table table, Skin skin) {
      if (unit.getEnergy().getType() == StatusCondition.NONE) {
        addEmptyCell(table);
        return;
      }

      if (attributes.getBroken()) {
        addIconCell(table, energyIconName(unit, "broken"), -1, skin);
      } else if (attributes.getBreakTime() != 0) {
        addIconCell(table, energyIconName(unit, "will_break"), -1, skin);
      } else {
        addEmptyCell(table);
      }

    }

    private static void addIconCellIfPositive(Table table, String icon, int value, Skin skin) {
      // Unlike addIconCell, a non-positive value adds no cell, so later icons shift one slot left.
      // For example, zero armor puts magic in the first column and the padding goes at the end.
      if (value <= 0) return;
      addIconCell(table, icon, value, skin);
    }

    /**
     * Builds the 3x3 attribute table for the player data; empty if the data is not loaded.
     * <pre>
     *   [health] [mana]  [bless]
     *   [empty]  [empty] [empty]
     *   [armor]  [magic] [attack]
     * </pre>
     */
    public static Table createPlayerAttributesTable(Player.Data data, Skin skin) {
        final Table table = new Table();
        table.setName("attributesTable");
        if (!data.getLoaded()) {
            return table;
        }

        final Player.Data.Vitals vitals = data.getStats().getVitals();
        final Player.Data.Bonuses bonuses = data.getStats().getBonuses();

        // Health and mana show an unlabelled icon when positive; zero or less leaves the slot
        // empty.
        addIconCell(table, "upgrade_health", vitals.getHealth() > 0 ? -1 : 0, skin);
        addIconCell(table, "upgrade_mana", vitals.getMana() > 0 ? -1 : 0, skin);
        addIconCell(table, "upgrade_bless", bonuses.getBless(), skin);

        addEmptyCell(table);
        addEmptyCell(table);
        addEmptyCell(table);

        // Integer division by 5: a bonus of 12 shows "2", while 4 gives 0 and adds no cell.
        addIconCellIfPositive(table, "upgrade_armor", bonuses.getArmor() / 5, skin);
        addIconCellIfPositive(table, "upgrade_magic", bonuses.getMagic() / 5, skin);
        addIconCellIfPositive(table, "upgrade_attack", bonuses.getAttack() / 5, skin);
        fillEmptyCells(table);
        return table;
    }

    /**
     * Builds the 3x3 attribute table for an item and its unit:
     *
     * <pre>
     *   [health] [mana]  [bless]
     *   [empty]  [empty] [energy broken/will break/empty]
     *   [armor]  [magic] [attack]
     * </pre>
     */
    public static Table createMonsterAttributesTable(Item def, Unit unit, Skin skin) {
        Table table = new Table();
        table.setName("attributesTable");
        final Attributes attributes = def.getAttributes();
        final Attributes.Vitals vitals = attributes.getVitals();
        final Attributes.Bonuses bonuses = attributes.getBonuses();

        addIconCell(table, "upgrade_health", vitals.getHealth() > 0 ? -1 : 0, skin);
        addIconCell(table, "upgrade_mana", vitals.getMana() > 0 ? -1 : 0, skin);
        addIconCell(table, "upgrade_bless", bonuses.getBless(), skin);

        addEmptyCell(table);
        addEmptyCell(table);
        addEnergyStatusCell(attributes, unit, table, skin);

        addIconCellIfPositive(table, "upgrade_armor", bonuses.getArmor() / 5, skin);
        addIconCellIfPositive(table, "upgrade_magic", bonuses.getMagic() / 5, skin);
        addIconCellIfPositive(table, "upgrade_attack", bonuses.getAttack() / 5, skin);
        fillEmptyCells(table);
        return table;
    }

    private static void fillEmptyCells(Table table) {
        // Pads only up to nine, so a table with skipped bonus cells still ends as full rows.
        while (table.getCells().size < 9) {
            addEmptyCell(table);
        }
    }

    private static String energyIconName(Unit unit, String suffix) {
        // e.g. DARK with suffix "broken" gives "energy_dark_broken"; Locale.ROOT keeps lowercasing
        // independent of the device locale.
        final String elem = unit.getEnergy().getType().name().toLowerCase(Locale.ROOT);
        builder.clear();
        return builder.append("energy_").append(elem).append('_').append(suffix).toString();
    }
    
}
