/*
 * Keeps the ids of nearby heroes in one growable long array that callers edit in place.
 */
package client;

import com.badlogic.gdx.utils.LongArray;

/** The heroes around the player, as the server lists them. */
public class NearbyHeroes {
    private final LongArray ids = new LongArray();

    public LongArray ids() {
        return ids;
    }
}
