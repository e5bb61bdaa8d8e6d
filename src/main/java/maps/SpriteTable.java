package maps;

import com.badlogic.gdx.utils.IntMap;

import proto.TileCatalog.TileData;

/** A map's tileset: its kinds of tile by tile id. */
public class SpriteTable extends IntMap<TileData> {
}
