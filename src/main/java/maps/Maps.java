package maps;

import com.badlogic.gdx.utils.IntMap;

/** The maps' tilesets, by map id. */
public class Maps {
    private final IntMap<SpriteTable> spriteTables = new IntMap<>();

    public IntMap<SpriteTable> spriteTables() {
        return spriteTables;
    }
}
