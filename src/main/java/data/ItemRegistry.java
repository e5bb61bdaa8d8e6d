/*
 * Stores item definitions under their own id. Adding one with an id already present replaces it,
 * and an unknown id gives null.
 */
package data;

import com.badlogic.gdx.utils.IntMap;

import definition.DefinitionProto.ItemDefinition;

/** The item definitions by id. */
public class ItemRegistry {
    private final IntMap<ItemDefinition> items = new IntMap<>();

    public void add(ItemDefinition item) {
        items.put(item.getId(), item);
    }

    public ItemDefinition getItem(int id) {
        return items.get(id);
    }
}
