/*
 * Holds counted entries as pairs of an id and a long count that never change, and a bag that keeps
 * them in an Array.
 */
package proto;

import com.badlogic.gdx.utils.Array;

public class Inventory {
    /** A counted entry: how many of one id were collected. */
    public static class Slot {
        private final int itemId;
        private final long count;

        public Slot(int itemId, long count) {
            this.itemId = itemId;
            this.count = count;
        }

        public int getItemId() {
            return itemId;
        }

        public long getCount() {
            return count;
        }
    }

    public static class Bag {
        private final Array<Slot> slots = new Array<>();

        /**
         * Returns the live array, so adding a slot here adds it to the bag; nothing merges two
         * slots with the same id.
         */
        public Array<Slot> getSlots() {
            return slots;
        }
    }
}
