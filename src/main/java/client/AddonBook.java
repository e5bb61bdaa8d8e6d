/*
 * Keeps the owned addon ids in one mutable set that callers edit in place.
 */
package client;

import com.badlogic.gdx.utils.IntSet;

/** The addon ids the player owns. */
public class AddonBook {
    private final IntSet owned = new IntSet();

    public IntSet getOwned() {
        return owned;
    }
}
