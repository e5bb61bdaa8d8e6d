/*
 * Holds the plain data of an automation script. Each action names a target creature, whether it is
 * ranged, and settings for a hit count and whether diagonal positions are allowed. Every field is
 * final, so an action or its settings never changes after construction.
 */
package automation;

import proto.TileGrid.Creature;

/** An automation script: sequences of actions on targets. */
public class Script {
    /**
     * Only groups the nested action types; the sequence holds no state of its own.
     */
    public static class Sequence {
        public static class Action {
            private final Creature target;
            private final boolean ranged;
            private final Settings settings;

            public Action(Creature target, boolean ranged, Settings settings) {
                this.target = target;
                this.ranged = ranged;
                this.settings = settings;
            }

            public Creature getTarget() {
                return target;
            }

            public boolean isRanged() {
                return ranged;
            }

            public Settings getSettings() {
                return settings;
            }

            public static class Settings {
                /**
                 * Stored as given; the constructor accepts any int, including zero or negative.
                 */
                private final int hits;
                private final boolean diagonal;

                public Settings(int hits, boolean diagonal) {
                    this.hits = hits;
                    this.diagonal = diagonal;
                }

                public int getHits() {
                    return hits;
                }

                public boolean allowsDiagonal() {
                    return diagonal;
                }
            }
        }
    }
}
