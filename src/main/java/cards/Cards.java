/*
 * Holds the player's state for a card: only whether it is active, fixed when constructed.
 */
package cards;

public class Cards {
    /** The player's state of one card. */
    public static class CardState {
        private final boolean active;

        public CardState(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
