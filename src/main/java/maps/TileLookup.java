package maps;

import com.badlogic.gdx.utils.IntMap;

import game.rules.StatPacker;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;

/** The map's tiles by packed position; a position without data is an empty tile. */
public class TileLookup {
    private final IntMap<TileData> tiles;

    public TileLookup(IntMap<TileData> tiles) {
        this.tiles = tiles;
    }

    public TileData getTile(int code) {
        return tiles.get(code, TileData.getDefaultInstance());
    }

    public TileData getTile(int x, int y, int z) {
        return getTile(StatPacker.pack(x, y, z));
    }

    public TileData dataAt(Creature position) {
        return getTile(StatPacker.packStats(position));
    }
}
