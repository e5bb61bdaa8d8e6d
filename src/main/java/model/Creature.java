/*
 * Holds a player's kill count against one kind of creature, as a long.
 */
package model;

public class Creature {
    /** The player's record against a creature kind. */
    public static class Stats {
        private final long kills;

        public Stats(long kills) {
            this.kills = kills;
        }

        public long getKills() {
            return kills;
        }
    }
}
