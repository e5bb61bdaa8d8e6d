/*
 * Checks how StatRows breaks an equipment piece's stats into lines of base value, upgrade,
 * cut-off, bless share and total. It also checks how that total is compared with the piece in the
 * same equipped slot. Each row list is turned into strings through StatLine.toString, so whole
 * breakdowns compare at once.
 */
package app.ui.details;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

import client.GameClient;
import definition.DefinitionProto.ItemDefinition;
import entity.ItemEntry;
import equipment.EquipmentProtos.Info;
import equipment.EquipmentProtos.Piece;
import equipment.EquipmentProtos.Stats;
import game.rules.ColorTable;
import inventory.InventoryProtos.Container.Slot;
import loot.Loot.RarityInfo.Rarity;
import model.ItemProtos.AttributeSet.Attributes;
import proto.Items.Item;
import proto.Items.ItemAttributes;

public class StatRowsTest {
    private static Piece piece(Slot slot, Rarity quality, Stats.Builder stats) {
        return Piece.newBuilder().setQuality(quality).setInfo(Info.newBuilder().setSlot(slot).setStats(stats)).build();
    }

    private static Item item(Attributes.Builder upgrades) {
        return Item.newBuilder().setAttributes(ItemAttributes.newBuilder().setUpgrades(upgrades)).build();
    }

    private static Array<String> texts(Array<StatLine> lines) {
        Array<String> texts = new Array<>();
        for (StatLine line : lines)
            texts.add(line.toString());
        return texts;
    }

    @Test
    public void armorBreakdownAndDiffAgainstTheEquippedPiece() {
        GameClient client = new GameClient();
        client.getProfile().setBlessLevel(600);
        // The 600 given to StatRows matches the profile's bless level.
        StatRows rows = new StatRows(new StatDiffLabels(client), 600);
        Piece candidate = piece(Slot.ARMOR, Rarity.COMMON, Stats.newBuilder().setArmor(40));
        Item item = item(Attributes.newBuilder().setArmor(10).setBless(2));
        // 40 + 6 counted of 10 upgrade, scaled by bless 2 of a common item to 47.
        Array<StatLine> armor = rows.armorRows(candidate, item);
        // The total sits last, in parentheses and in green, and peek reads it.
        assertEquals(Array.with("40", "+10", "-4", "+1", "(+47)"), texts(armor));
        assertEquals(ColorTable.green, armor.peek().color);

        Piece worn = piece(Slot.ARMOR, Rarity.COMMON, Stats.newBuilder().setArmor(50));
        // Equipping a 50-armor piece with no upgrades turns the total into a difference: 47 less
        // 50 is -3, shown in red.
        client.getEquipment().put(Slot.ARMOR, new ItemEntry(item(Attributes.newBuilder()), ItemDefinition.newBuilder().setPiece(worn).build()));
        armor = rows.armorRows(candidate, item);
        assertEquals("(-3)", armor.peek().toString());
        assertEquals(ColorTable.red, armor.peek().color);
        // The same numbers on attack give the same +47.
        assertEquals("(+47)", rows.attackRows(piece(Slot.WEAPON, Rarity.COMMON, Stats.newBuilder().setAttack(40)),
                item(Attributes.newBuilder().setAttack(10).setBless(2))).peek().toString());
        // With no diff labels and a piece without magic, the last line is empty.
        assertEquals("", new StatRows(null, 600).magicRows(candidate, item).peek().toString());
    }

    @Test
    public void slotAndBlessBreakdowns() {
        StatRows rows = new StatRows(null, 1150);
        Item item = item(Attributes.newBuilder().setBless(4));
        // A legendary item at 1150 uses one bless tier of four.
        Piece backpack = piece(Slot.BACKPACK, Rarity.LEGENDARY, Stats.newBuilder().setBackpackSlots(8));
        // The +20 and -15 apply only to the backpack slot; an armor piece with the same slot count
        // gets +0 and -0.
        assertEquals(Array.with("+8", "+20", "-15"), texts(rows.slotRows(backpack, item)));
        assertEquals(Array.with("+8", "+0", "-0"), texts(rows.slotRows(piece(Slot.ARMOR, Rarity.LEGENDARY, Stats.newBuilder().setBackpackSlots(8)), item)));
        // Of bless 4, the -3 leaves one tier in use, and the percentages net out: 109 less 83 is
        // 26.
        assertEquals(Array.with("4", "-3", "+109%", "-83%", "+26%"), texts(rows.blessRows(backpack, item)));
        // A total equal to the applied percentage shows as 0.
        assertEquals(Array.with("2", "-0", "+0%", "-0%", "+4%"), texts(rows.blessRows(piece(Slot.ARMOR, Rarity.COMMON, Stats.newBuilder()), item(Attributes.newBuilder().setBless(2)))));
    }
}
