/*
 * Builds item entries by pairing each item with the definition that the game data's item
 * definitions return for that item's id.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;

import data.GameData;

import definition.DefinitionProto.ItemDefinition;

import entity.ItemEntry;

import proto.Items.Item;

public class ItemEntryFactory {
    
    public static ItemEntry createEntry(Item item, GameData gameData) {
        ItemDefinition definition = gameData.getDefinitions().getItems().getItem(item.getItemId());
        return new ItemEntry(item, definition);
    }
    
    /**
     * Returns a new array in the same order as the input, one entry per item; an empty input gives
     * an empty array.
     */
    public static Array<ItemEntry> createEntries(Iterable<Item> items, GameData gameData) {
        Array<ItemEntry> array = new Array<>();
        for (Item item : items)
            array.add(createEntry(item, gameData));
        return array;
    }
}
