/*
 * Looks up tile types by id, giving the empty default instance rather than null for an id that was
 * never put.
 */
package data;

import com.badlogic.gdx.utils.IntMap;

import proto.TileCatalog.TileType;

/** The kinds of tile object by id; an unknown id has no flags. */
public class TileTypes extends IntMap<TileType> {
    public TileType byId(int id) {
        return get(id, TileType.getDefaultInstance());
    }
}
