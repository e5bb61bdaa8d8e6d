/*
 * Inventory rules on IntMap containers keyed by slot: stacking, removing and swapping stacks in
 * place, counting items, and sizing storage from the premium flag and the equipped gear.
 */
package game.rules;

import entity.ItemEntry;
import catalog.Catalog;
import definition.DefinitionProto.ItemDefinition;
import client.GameClient;
import items.ItemData;
import proto.Items.Item;
import proto.Items.ItemAttributes;

import com.badlogic.gdx.utils.IntMap;

public class InventoryOps {
    /**
     * Attributes with only bound set; countUsable treats an item with exactly these attributes, or
     * with empty attributes, as a default item.
     */
    private static final ItemAttributes defaultAttributes = ItemAttributes.newBuilder()
            .setBound(true).build();

    /**
     * The key doubles as the slot; if the slot is occupied the counts are added, so 3 already
     * there plus 2 incoming stores 5.
     */
    public static void addItem(IntMap<Item> items, Item item, int itemId) {
        Item existing = items.get(itemId);

        if (existing == null) {
            items.put(itemId, item.toBuilder().setSlot(itemId).build());
        } else {
            items.put(itemId, existing.toBuilder()
                    .setCount(existing.getCount() + item.getCount())
                    .setSlot(itemId)
                    .build()
            );
        }
    }

    /**
     * Adds the capacity bonus of every equipped item, plus five per effective level for
     * backpack-type items; an effective level of 4 adds 20.
     */
    private static int backpackLoad(GameClient client) {
        int sum = 0;

        for (ItemEntry entry : client.getEquipment().values()) {
            ItemData.ItemState itemState = entry.getState();
            ItemDefinition definition = itemState.getDefinition();
            sum += definition.getStats().getCapacityBonus();

            if (definition.getType() != Catalog.ItemEntry.ItemType.BACKPACK) {
                continue;
            }

            int itemAmplification = entry.getItem().getAttributes().getAmplification().getLevel();
            int itemRank = client.getPlayer().getRank();
            sum += ItemScaling.getEffectiveLevel(itemState.getLevel(), itemAmplification, itemRank) * 5;
        }

        return sum;
    }

    public static int capacityLeft(GameClient client) {
        // The base is 170 for premium and 145 otherwise, less the part of 100 not covered by gear:
        // a non-premium player with a load of 30 gets 145 - 70 = 75.
        return (client.getPlayer().isPremium() ? 170 : 145) - (100 - backpackLoad(client));
    }

    public static int baseCapacity(GameClient client) {
        return client.getPlayer().isPremium() ? 300 : 150;
    }

    public static IntMap<Item> containerItems(GameClient client, ContainerKind type) {
        return switch (type) {
            case LOOT -> client.getLoot();
            case BACKPACK -> client.getBackpack();
            case BANK -> client.getBank();
            case HOUSE_VAULT -> client.getHouse().getVault();
            // TRASH, and any other kind, gets a fresh empty map on each call, so changes made to
            // it are not kept.
            default -> new IntMap<>();
        };
    }

    /**
     * Returns itemSlot less the number of occupied keys below it, which is the count of free slots
     * beneath it: keys {0, 2, 5} with itemSlot 5 give 5 - 2 = 3.
     */
    public static int slotsBelow(IntMap<Item> slots, int itemSlot) {
        int offset = itemSlot;
        IntMap.Keys it = slots.keys();
        while (it.hasNext) {
            int key = it.next();
            if (key < itemSlot) offset--;
        }
        return offset;
    }

    public static int countOfItem(int itemId, Iterable<Item> items) {
        int count = 0;

        for (Item item : items) {
            if (item.getItemId() == itemId) {
                count += item.getCount();
            }
        }

        return count;
    }

    /**
     * Sums the counts of stacks with this id. Bound stacks are skipped unless allowBound is set,
     * and stacks whose attributes differ from both default forms are skipped unless
     * allowNonDefault is set.
     */
    public static int countUsable(int itemId, Iterable<Item> items, boolean allowBound, boolean allowNonDefault) {
        int count = 0;

        for (Item item : items) {
            if (item.getItemId() != itemId) {
                continue;
            }

            if (!allowBound && item.getAttributes().getBound()) {
                continue;
            }

            boolean isDefaultItem = ItemEquality.isSameItem(item.getAttributes(), ItemAttributes.getDefaultInstance())
                    || ItemEquality.isSameItem(item.getAttributes(), defaultAttributes);

            if (!allowNonDefault && !isDefaultItem) {
                continue;
            }

            count += item.getCount();
        }

        return count;
    }

    public static int storageLimit(GameClient client) {
        return 40 + (client.getPlayer().isPremium() ? 20 : 0);
    }

    /**
     * Looks the stack up by the item's slot and throws if that slot is empty; an equal count
     * removes the entry, otherwise the count is reduced.
     */
    public static void removeItem(IntMap<Item> items, Item item) {
        Item existing = items.get(item.getSlot());

        if (existing == null) {
            throw new IllegalStateException("Removing unknown item: " + item);
        }


        if (existing.getCount() == item.getCount()) {
            items.remove(item.getSlot());
        } else {
            items.put(item.getSlot(), existing.toBuilder()
                    .setCount(existing.getCount() - item.getCount())
                    .build()
            );
        }
    }

    /**
     * Both puts read the original arguments, so the two stacks trade slots and each slot field is
     * rewritten to match.
     */
    public static void swapItems(IntMap<Item> items, Item one, Item two) {
        items.put(one.getSlot(), two.toBuilder().setSlot(one.getSlot()).build());
        items.put(two.getSlot(), one.toBuilder().setSlot(two.getSlot()).build());
    }
}
