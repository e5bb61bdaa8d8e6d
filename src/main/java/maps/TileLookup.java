/*
 * Finds the tile data at a packed position. It reads it either straight from data keyed by
 * position, or through a map of tile ids that are then looked up in a tileset. Every getter ends
 * in getTile(int).
 */
package maps;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

import game.rules.PositionPacker;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;

/** The map's tiles by packed position; a position without data is an empty tile. */
public class TileLookup {
    private final IntMap<TileData> tiles;
    /** Tile ids by packed position; null when tiles are keyed by position. */
    private final IntIntMap ids;

    public TileLookup(IntMap<TileData> tiles) {
        this.tiles = tiles;
        this.ids = null;
    }

    public TileData getTile(int code) {
        // With ids, a position missing from them is looked up as id 0. Any key missing from tiles
        // gives the default TileData.
        return tiles.get(ids == null ? code : ids.get(code, 0), TileData.getDefaultInstance());
    }

    public TileData getTile(int x, int y, int z) {
        return getTile(PositionPacker.pack(x, y, z));
    }

    public TileData dataAt(Creature position) {
        return getTile(PositionPacker.pack(position));
    }

    /** The map's tile ids by packed position, read through its tileset; a missing tileset is empty. */
    public TileLookup(SpriteTable table, IntIntMap mapData) {
        // A null tileset is replaced by an empty one, so every lookup then returns the default
        // tile.
        this.tiles = table == null ? new SpriteTable() : table;
        this.ids = mapData;
    }

    public TileData dataAt(int code) {
        return getTile(code);
    }
}
