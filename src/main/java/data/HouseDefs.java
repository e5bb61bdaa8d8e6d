/*
 * Extends IntMap directly, so maps are filled with put and read through forMap, which never
 * returns null.
 */
package data;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

/** The house type of each house tile, by packed position, for each map by id. */
public class HouseDefs extends IntMap<IntIntMap> {
    /**
     * One empty table is shared by every map that has no houses, so callers may only read what
     * forMap returns.
     */
    private static final IntIntMap NONE = new IntIntMap();

    /** The map's house tiles; a map without houses has none. */
    public IntIntMap forMap(int mapId) {
        return get(mapId, NONE);
    }
}
