package app.ui;

import app.data.GameData;
import game.clothing.ClothingTypes.AddonSlot;
import game.proto.ClothingProto.Outfit.SlotList;
import game.proto.ClothingProto.Outfit.SlotView;
import game.rules.GameConstants;

/**
 * Inserts a new entry into a slot list.
 */
public class EntryInserter {
	private final GameData store;

	public EntryInserter (GameData data) {
		store = data;
	}

	/**
	 * Returns the index of the first entry whose addon uses the given slot, or -1 when none does.
	 */
	private int indexOfEntry(AddonSlot addon, SlotList entries) {
		for (int i = 0; i < entries.size(); i++) {
			SlotList.Slot slot = entries.get(i);
			var addonFromSlot = store.getCatalog().getAddons().findAddon(slot.getItemId());

			if (addonFromSlot.getSlot() == addon) return i;
		}

		return -1;
	}

	/**
	 * Entries are kept in slot order. The new entry goes before the first later slot, or at the
	 * end.
	 */
	private int insertionIndex(AddonSlot addon, SlotView slots) {
		for (int i = 0; i < slots.size(); i++) {
			var slot = slots.get(i);
			var addonFromSlot = store.getCatalog().getAddons().findAddon(slot.getItemId());

			if (addonFromSlot.getSlot().compareTo(addon) > 0) return i;
		}

		return slots.size();
	}

	/**
	 * A slot holds at most one entry. An existing entry is replaced and keeps its old value. The
	 * noAddon id only removes it.
	 */
	public SlotList insertEntry (SlotList slots, AddonSlot addon,  int itemId, int value) {
		int insertionIndex = indexOfEntry(addon, slots);
		SlotList.Builder builder = slots.toBuilder();

		if (insertionIndex != -1) {
			value = slots.get(insertionIndex).getValue();
			builder.remove(insertionIndex);
		}

		if (itemId != GameConstants.noAddon.getId()) {
			// Computed on the builder after the removal, so the index matches the current entries.
			int index = insertionIndex(addon, builder);
			SlotList.Slot slot = SlotList.Slot.newBuilder()
				.setItemId(itemId)
				.setValue(value)
				.build();

			builder.add(index, slot);
		}

		return builder.build();
	}

}
