/*
 * Maps packed positions to what lies there, the position itself and its item list, through the
 * IntMap methods this class inherits.
 */
package items;

import com.badlogic.gdx.utils.IntMap;

import java.util.List;

import proto.Items.Item;
import proto.TileGrid.Creature;

/** The items lying on the map, by packed position. */
public class Ground extends IntMap<Ground.Placement> {
    public static class Placement {
        private final Creature position;
        private final List<Item> items;

        public Placement(Creature position, List<Item> items) {
            this.position = position;
            // The list is kept as passed, so its top-first order is the caller's to keep.
            this.items = items;
        }

        public Creature position() {
            return position;
        }

        /** Top first. */
        public List<Item> items() {
            return items;
        }
    }
}
