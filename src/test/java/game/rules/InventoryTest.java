/*
 * Checks the static item rules: adding, removing and swapping items in slot maps, counting usable
 * items, carrying capacity, container kinds, equality by attributes, and matching items with
 * definitions and equipment modifiers. None of these tests needs a running libGDX application.
 */
package game.rules;

import proto.WorldState.CreatureData;
import game.entity.Hero;
import static org.junit.Assert.*;
import static game.rules.ModifierResolver.*;
import static game.rules.ItemEquality.*;
import static game.rules.InventoryOps.*;

import catalog.Catalog.ItemEntry.ItemType;
import client.GameClient;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import data.GameData;
import definition.DefinitionProto.ItemDefinition;
import entity.ItemEntry;
import equipment.EquipmentProto;
import inventory.InventoryProtos.Container.Slot;
import java.util.List;
import loot.Loot.RarityInfo.Rarity;
import model.ItemProtos.AttributeSet.Attributes;
import org.junit.Test;
import proto.Items;
import proto.Items.Item;
import proto.Items.ItemAttributes;

public class InventoryTest {
    private static Item item(int id, int count, int slot) {
        return Item.newBuilder().setItemId(id).setCount(count).setSlot(slot).build();
    }

    private static ItemAttributes.Builder attrs() {
        return ItemAttributes.newBuilder();
    }

    @Test
    public void addRemoveAndSwapKeepSlotsEqualToKeys() {
        IntMap<Item> items = new IntMap<>();
        // The slot key wins over the item's own slot field, so 99 becomes 3. Adding the same id
        // again merges the counts: 2 + 5 = 7.
        addItem(items, item(4, 2, 99), 3);
        addItem(items, item(4, 5, 0), 3);
        assertEquals(item(4, 7, 3), items.get(3));
        addItem(items, item(8, 1, 0), 6);
        // Swapping moves the items and also rewrites each item's slot field, so the field always
        // matches its key.
        swapItems(items, items.get(3), items.get(6));
        assertEquals(item(8, 1, 3), items.get(3));
        assertEquals(item(4, 7, 6), items.get(6));
        // Removing 3 of 7 leaves 4. Removing exactly the 4 left deletes the key, and removing from
        // the empty slot throws IllegalStateException.
        removeItem(items, item(4, 3, 6));
        assertEquals(4, items.get(6).getCount());
        removeItem(items, item(4, 4, 6));
        assertFalse(items.containsKey(6));
        assertThrows(IllegalStateException.class, () -> removeItem(items, item(4, 1, 6)));
        // Counts of matching ids are added up across the list (1 + 3 = 4), and id 2 is ignored.
        assertEquals(4, countOfItem(8, List.of(item(8, 1, 0), item(8, 3, 1), item(2, 5, 2))));
    }

    @Test
    public void countUsableSkipsBoundAndNonDefault() {
        Item bound = Item.newBuilder(item(1, 2, 0)).setAttributes(attrs().setBound(true)).build();
        Item upgraded = Item.newBuilder(item(1, 4, 1)).setAttributes(attrs()
                .setUpgrades(Attributes.newBuilder().setArmor(1))).build();
        // For id 1 there is a plain item with count 1, a bound item with count 2 and an upgraded
        // item with count 4.
        List<Item> items = List.of(item(1, 1, 2), bound, upgraded, item(2, 8, 3));
        // The first flag lets bound items count and the second lets upgraded ones count: both give
        // 1+2+4=7, only bound gives 1+2=3, only upgraded gives 1+4=5, neither gives 1.
        assertEquals(7, countUsable(1, items, true, true));
        assertEquals(3, countUsable(1, items, true, false));
        assertEquals(5, countUsable(1, items, false, true));
        assertEquals(1, countUsable(1, items, false, false));
    }

    @Test
    public void capacityCountsBonusesAndBackpackLevels() {
        GameClient client = new GameClient();
        // Both equipped entries share the same level-4 amplified item but use different
        // definitions: a rare backpack with bonus 10 and a plain definition with bonus 7.
        ItemDefinition backpack = ItemDefinition.newBuilder().setType(ItemType.BACKPACK).setRarity(Rarity.RARE)
                .setStats(ItemDefinition.Stats.newBuilder().setCapacityBonus(10)).build();
        ItemDefinition ring = ItemDefinition.newBuilder().setStats(ItemDefinition.Stats.newBuilder().setCapacityBonus(7)).build();
        Item amplified = Item.newBuilder().setAttributes(attrs()
                .setAmplification(ItemAttributes.Amplification.newBuilder().setLevel(4))).build();
        client.getEquipment().put(Slot.BACKPACK, new ItemEntry(amplified, backpack));
        client.getEquipment().put(Slot.ARMOR, new ItemEntry(amplified, ring));
        // 145 - (100 - (10 + 4 * 5 + 7))
        assertEquals(82, capacityLeft(client));
        // A premium hero adds 25: the space left rises from 82 to 107, and the base capacity and
        // storage limit then read 300 and 60.
        client.setPlayer(new Hero(CreatureData.newBuilder().setHero(CreatureData.Hero.newBuilder().setPremium(true)).build()));
        assertEquals(107, capacityLeft(client));
        assertEquals(300, baseCapacity(client));
        assertEquals(60, storageLimit(client));

        IntMap<Item> slots = new IntMap<>();
        for (int key : new int[] {1, 3, 7}) slots.put(key, item(1, 1, key));
        assertEquals(3, slotsBelow(slots, 5));
    }

    @Test
    public void containerKindsAndTheirMaps() {
        GameClient client = new GameClient();
        client.getHouse().getVault().put(1, item(1, 1, 1));
        // BANK and HOUSE_VAULT hand back the client's own maps, so changes made through the result
        // change the client.
        assertSame(client.getBank(), containerItems(client, ContainerKind.BANK));
        assertSame(client.getHouse().getVault(), containerItems(client, ContainerKind.HOUSE_VAULT));
        // Items put into the TRASH map are not kept, so the next call returns an empty map.
        containerItems(client, ContainerKind.TRASH).put(1, item(1, 1, 1));
        assertTrue(containerItems(client, ContainerKind.TRASH).isEmpty());

        // LOOT, BACKPACK and TRASH map to a container type and back to themselves.
        for (ContainerKind kind : new ContainerKind[] {ContainerKind.LOOT, ContainerKind.BACKPACK, ContainerKind.TRASH})
            assertEquals(kind, ContainerKind.fromContainerType(kind.toContainerType()));
        // BANK has no container type and DEPOT has no kind, and both directions throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ContainerKind.BANK.toContainerType());
        assertThrows(IllegalArgumentException.class, () -> ContainerKind.fromContainerType(Items.Container.Type.DEPOT));
    }

    @Test
    public void itemEquality() {
        ItemAttributes plain = ItemAttributes.getDefaultInstance();
        ItemAttributes armor2 = attrs().setUpgrades(Attributes.newBuilder().setArmor(2)).build();
        ItemAttributes armor5 = attrs().setUpgrades(Attributes.newBuilder().setArmor(5)).build();
        // isSameItem compares upgrade values. isSameItemCore ignores those values but still tells
        // an upgraded item from a plain one.
        assertFalse(isSameItem(armor2, armor5));
        assertTrue(isSameItemCore(armor2, armor5));
        assertFalse(isSameItemCore(plain, armor5));
        // isSameItemKind ignores variant, flags and the standard flag.
        assertTrue(isSameItemKind(armor2, armor2.toBuilder().setVariant(1).setFlags(3).setStandard(false).build()));

        Item item = Item.newBuilder().setItemId(1).build();
        assertTrue(isPlainItem(item));
        assertTrue(hasNoAttributes(item));
        Item flagged = item.toBuilder().setAttributes(attrs().setFlags(1)).build();
        // Setting any flag makes an item no longer plain, and standard set to false alone means it
        // has attributes. A definition carrying those attributes is not a plain template either.
        assertFalse(isPlainItem(flagged));
        Item worn = item.toBuilder().setAttributes(attrs().setStandard(false)).build();
        assertFalse(hasNoAttributes(worn));
        assertFalse(isPlainTemplate(ItemDefinition.newBuilder().setAttributes(worn.getAttributes()).build()));
    }

    @Test
    public void entriesAndModifiers() {
        GameData data = new GameData();
        ItemDefinition sword = ItemDefinition.newBuilder().setId(3).setEquipmentInfo(ItemDefinition.EquipmentInfo.newBuilder()
                .setModifiers(EquipmentProto.Modifiers.newBuilder().setWeaponType(2).setItemClass(EquipmentProto.ItemClass.HEAVY))).build();
        data.getDefinitions().getItems().add(sword);
        // The definition is found by item id 3 and attached as the same instance, as assertSame
        // shows.
        Array<ItemEntry> entries = ItemEntryFactory.createEntries(List.of(item(3, 1, 0)), data);
        assertSame(sword, entries.first().getDefinition());

        ObjectMap<Slot, ItemEntry> equipment = new ObjectMap<>();
        // With nothing equipped there is no first class. Default modifiers count as the default
        // build, while a LIGHT build with weapon type 5 does not.
        assertNull(findFirstClass(equipment));
        assertTrue(isDefaultBuild(EquipmentProto.Modifiers.getDefaultInstance(), equipment));
        EquipmentProto.Modifiers build = EquipmentProto.Modifiers.newBuilder().setWeaponType(5).setItemClass(EquipmentProto.ItemClass.LIGHT).build();
        assertFalse(isDefaultBuild(build, equipment));
        equipment.put(Slot.WEAPON, entries.first());
        assertEquals(EquipmentProto.ItemClass.HEAVY, findFirstClass(equipment));
        // Once the HEAVY sword with weapon type 2 is equipped, the same LIGHT build counts as
        // default, so the check looks at equipment. Adding armor type 1 breaks the match.
        assertTrue(isDefaultBuild(build, equipment));
        assertFalse(isDefaultBuild(build.toBuilder().setArmorType(1).build(), equipment));
    }
}
