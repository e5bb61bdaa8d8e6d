/*
 * Two immutable holders. A Reward names an item and a name key and carries a Status, and the
 * Status tells whether the reward can be taken and the login streak it needs.
 */
package game.rewards;

public class RewardProto {
    /** A daily login reward: an item, shown under a name key, reached at a login streak. */
    public static class Reward {
        private final int itemId;
        private final String name;
        private final Status status;

        public Reward(int itemId, String name, Status status) {
            this.itemId = itemId;
            this.name = name;
            // The status is kept as given, so one Status object may be shared by several rewards.
            this.status = status;
        }

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public Status getStatus() {
            return status;
        }
    }

    public static class Status {
        private final boolean available;
        private final int streak;

        public Status(boolean available, int streak) {
            this.available = available;
            this.streak = streak;
        }

        public boolean isAvailable() {
            return available;
        }

        /** The login days the reward needs. */
        public int getStreak() {
            return streak;
        }
    }
}
