/*
 * Nests a fixed store pack, an item id with a count, inside Offer; the outer classes only give it
 * a namespace.
 */
package store;

public class StoreProtos {
    public static class Offer {
        /** A store pack: an item and its count. */
        public static class Pack {
            private final int itemId;
            private final int count;

            public Pack(int itemId, int count) {
                this.itemId = itemId;
                this.count = count;
            }

            public int getItemId() {
                return itemId;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
