/*
 * Wraps one TextureAtlas with lookups by name or numeric id. Single regions are fetched from the
 * atlas on every call. Every method that returns a list funnels into frames(CharSequence), which
 * caches each list so repeated animation lookups don't rescan the atlas.
 */
package atlas;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/** Named sprites of one texture atlas. */
public class SpriteAtlas {
    private final TextureAtlas atlas;

    public SpriteAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public TextureRegion getRegion(String name) {
        // findRegion returns null when no region has that name.
        return atlas.findRegion(name);
    }

    /**
     * Entries are never removed, and the same Array is handed out on every call, so changing a
     * returned array changes what later callers get.
     */
    private final ObjectMap<String, Array<TextureRegion>> frames = new ObjectMap<>();

    /** The regions of that name in index order, kept after the first call; empty if there are none. */
    public Array<TextureRegion> frames(CharSequence name) {
        // Converting to String lets a StringBuilder name hit the same cache entry as an equal
        // String.
        String key = name.toString();
        Array<TextureRegion> found = frames.get(key);
        if (found == null) {
            found = new Array<>(atlas.findRegions(key));
            frames.put(key, found);
        }
        return found;
    }

    public Array<TextureRegion> frames(int id) {
        // Id 12 looks up the frames named "12".
        return frames(Integer.toString(id));
    }

    /** The id's alternate frames, named {id}_alt. */
    public Array<TextureRegion> altFrames(int id) {
        // Id 12 looks up the frames named "12_alt".
        return frames(id + "_alt");
    }

    public TextureRegion region(String name) {
        return getRegion(name);
    }

    public Array<TextureRegion> getRegions(String name) {
        return frames(name);
    }

    public Array<TextureRegion> regions(CharSequence name) {
        return frames(name);
    }

    /** The region named by the id. */
    public TextureRegion regionAt(int id) {
        // Like getRegion, this gives null when no region is named by the id.
        return getRegion(Integer.toString(id));
    }
}
