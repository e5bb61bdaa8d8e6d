/*
 * Holds the guide as an ordered array of steps. Each step wraps an action made of a map position
 * and the names of the frames to show there. Callers fill the array through steps().
 */
package guide;

import com.badlogic.gdx.utils.Array;

import proto.TileGrid.Creature;

/** The new player's guide: its steps, in order. */
public class Guide {
    /**
     * Returned as is, so whatever callers add or remove changes the guide itself.
     */
    private final Array<Step> steps = new Array<>();

    public Array<Step> steps() {
        return steps;
    }

    public static class Step {
        private final Action action;

        public Step(Action action) {
            this.action = action;
        }

        public Action action() {
            return action;
        }

        /** Where the player goes, and the frames shown once there (names in the interface atlas). */
        public static class Action {
            private final Creature location;
            private final Array<String> frames;

            public Action(Creature location, String... frames) {
                this.location = location;
                // The varargs are gathered into an Array, so passing no names gives an empty
                // array.
                this.frames = new Array<>(frames);
            }

            public Creature location() {
                return location;
            }

            public Array<String> frames() {
                return frames;
            }
        }
    }
}
