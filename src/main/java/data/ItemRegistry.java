package data;

import com.badlogic.gdx.utils.IntMap;

import definition.DefinitionProto.ItemDefinition;

/** Item definitions by id. */
public class ItemRegistry {
    private final IntMap<ItemDefinition> items = new IntMap<>();

    public void add(ItemDefinition definition) {
        items.put(definition.getId(), definition);
    }

    /** Null for an unknown id. */
    public ItemDefinition getItem(int id) {
        return items.get(id);
    }
}
