/*
 * Pairs an item instance with its definition: the id comes from the item, and the equipment piece
 * from the definition.
 */
package entity;

import definition.DefinitionProto.ItemDefinition;
import equipment.EquipmentProtos.Piece;
import items.ItemData;
import proto.Items.Item;

/** An item with its definition, as equipped. */
public class ItemEntry {
    private final Item item;
    private final ItemDefinition definition;

    public ItemEntry(Item item, ItemDefinition definition) {
        this.item = item;
        this.definition = definition;
    }

    public Item getItem() {
        return item;
    }

    public ItemDefinition getDefinition() {
        return definition;
    }

    public int getItemId() {
        return item.getItemId();
    }

    public ItemData.ItemState getState() {
        // Builds a fresh ItemState from the definition on every call, so nothing is cached and
        // each call returns its own object.
        return new ItemData.ItemState(definition);
    }

    public Piece getPiece() {
        return definition.getPiece();
    }
}
