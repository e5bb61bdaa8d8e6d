/*
 * Wraps an item definition and reads its rarity back as the level the item scales by.
 */
package items;

import definition.DefinitionProto.ItemDefinition;
import loot.Loot.RarityInfo.Rarity;

public class ItemData {
    /** What an item's definition says of it. */
    public static class ItemState {
        private final ItemDefinition definition;

        public ItemState(ItemDefinition definition) {
            this.definition = definition;
        }

        public ItemDefinition getDefinition() {
            return definition;
        }

        /** The rarity level the item scales by. */
        public Rarity getLevel() {
            // Reads the final definition on every call, so the result always matches the
            // definition that was passed in.
            return definition.getRarity();
        }
    }
}
