/*
 * Owns one mutable map of the world's labels that callers fill and read in place.
 */
package client;

import com.badlogic.gdx.utils.IntMap;

import app.entity.Label;

/** The world's text labels. */
public class Labels {
    private final IntMap<Label> all = new IntMap<>();

    /** The labels by id. */
    public IntMap<Label> all() {
        return all;
    }
}
