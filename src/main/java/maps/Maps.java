/*
 * Keeps two lookups by map id, tilesets and ambient light colours, both empty until callers fill
 * the maps that are returned.
 */
package maps;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntMap;

/** The maps' tilesets, by map id. */
public class Maps {
    /**
     * Read by map id; a map with no entry gets null from IntMap.get.
     */
    private final IntMap<SpriteTable> spriteTables = new IntMap<>();

    public IntMap<SpriteTable> spriteTables() {
        return spriteTables;
    }

    private final IntMap<Color> ambients = new IntMap<>();

    /** The maps' ambient light, by map id. */
    public IntMap<Color> ambients() {
        return ambients;
    }
}
