/*
 * Sets, replaces or removes the entry for one equip slot in an outfit slot list while keeping the
 * entries ordered by equip slot. insertEntry removes any existing entry for that slot and keeps
 * its value. Unless the item is the "none" addon, it then inserts the new item before the first
 * entry whose slot sorts later.
 */
package app.ui;

import data.GameData;
import outfit.OutfitParts.EquipSlot;
import game.proto.ClothingProto.Outfit.SlotList;
import game.proto.ClothingProto.Outfit.SlotListOrBuilder;
import game.rules.GameConstants;

/**
 * Inserts a new entry into a slot list.
 */
public class EntryInserter {
	private final GameData gameData;

	public EntryInserter (GameData data) {
		gameData = data;
	}

	/**
	 * This is a linear scan that resolves each entry's addon definition by item id. It returns the
	 * first entry in the given slot, or -1 if there is none.
	 */
	private int indexOfEntry(EquipSlot equipSlot, SlotList entries) {
		for (int i = 0; i < entries.getSlotCount(); i++) {
			SlotList.Slot slot = entries.getSlot(i);
			var addonFromSlot = gameData.getDefinitions().getAddons().get(slot.getItemId());

			if (addonFromSlot.getSlot() == equipSlot) return i;
		}

		return -1;
	}

	private int insertionIndex(EquipSlot equipSlot, SlotListOrBuilder slots) {
		for (int i = 0; i < slots.getSlotCount(); i++) {
			var slot = slots.getSlot(i);
			var addonFromSlot = gameData.getDefinitions().getAddons().get(slot.getItemId());

			// For example, with entries in slots [A, C], inserting slot B returns 1. If no entry
			// sorts later, the slot count is returned and the entry is appended.
			if (addonFromSlot.getSlot().compareTo(equipSlot) > 0) return i;
		}

		return slots.getSlotCount();
	}

	public SlotList insertEntry (SlotList slots, EquipSlot equipSlot,  int itemId, int value) {
		int existingIndex = indexOfEntry(equipSlot, slots);
		SlotList.Builder builder = slots.toBuilder();

		if (existingIndex != -1) {
			// An existing entry's value replaces the value passed in, so swapping the item keeps
			// the stored value.
			value = slots.getSlot(existingIndex).getValue();
			builder.removeSlot(existingIndex);
		}

		// The "none" id only removes the entry; nothing is inserted.
		if (itemId != GameConstants.noAddon.getId()) {
			int index = insertionIndex(equipSlot, builder);
			SlotList.Slot slot = SlotList.Slot.newBuilder()
				.setItemId(itemId)
				.setValue(value)
				.build();

			builder.addSlot(index, slot);
		}

		return builder.build();
	}

}
