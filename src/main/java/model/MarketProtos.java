/*
 * Models market data as values that never change. A Record holds one order: an item id, a buy or
 * sell kind, the traded and offered counts, and a price. An Entry wraps a record with whether it
 * is the player's own and when it was last updated.
 */
package model;

public class MarketProtos {
    public static class Order {
        public enum Kind {
            BUY,
            SELL
        }
    }

    /** A market order as recorded: the item, buy or sell, the count traded of the count offered, the price. */
    public static class Record {
        private final int itemId;
        private final Order.Kind type;
        /**
         * This is the traded count, set against offered: a sell order of 10 with 4 sold has count
         * 4 and offered 10.
         */
        private final int count;
        private final int offered;
        /**
         * Held as a long, wider than the int counts.
         */
        private final long price;

        public Record(int itemId, Order.Kind type, int count, int offered, long price) {
            this.itemId = itemId;
            this.type = type;
            this.count = count;
            this.offered = offered;
            this.price = price;
        }

        public int getItemId() {
            return itemId;
        }

        public Order.Kind getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public int getOffered() {
            return offered;
        }

        public long getPrice() {
            return price;
        }
    }

    /** A past market entry: its record, whether it is the player's own, when it was last updated (epoch millis). */
    public static class Entry {
        private final Record record;
        private final boolean own;
        /**
         * Epoch milliseconds, so the gap to another such instant can be passed to
         * TimeFormatter.formatElapsed.
         */
        private final long updatedAt;

        public Entry(Record record, boolean own, long updatedAt) {
            this.record = record;
            this.own = own;
            this.updatedAt = updatedAt;
        }

        public Record getRecord() {
            return record;
        }

        public boolean isOwn() {
            return own;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }
    }
}
