package tiles;

import com.badlogic.gdx.utils.Array;

/** The rules of one kind of tile. */
public class TileRules {
    /** The rules that apply at one position. */
    public static class Tile extends Array<TileRules> {
    }
}
