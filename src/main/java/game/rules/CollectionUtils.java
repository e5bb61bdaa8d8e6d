/*
 * Static helpers for libGDX collections: a set-equality check over map keys, and get-or-create
 * insertion into a tile map keyed by position and into a multimap.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import tiles.TileRules;
import tiles.TileRules.Tile;

public class CollectionUtils {

    /**
     * True only when every key is in target and the counts match, so both hold the same elements.
     * A null target gives false, and two empty collections give true.
     */
    public static <K> boolean containsAllKeys(ObjectFloatMap.Keys<K> keys, ObjectSet<K> target) {
        if (target == null) {
            return false;
        }

        int count = 0;

        for (K key : keys) {
            count++;

            if (!target.contains(key)) {
                return false;
            }
        }

        return count == target.size;
    }

    /**
     * Creates the Tile at pos on first use, then adds def to the stored Tile.
     */
    public static void addToLongList(LongMap<Tile> out, long pos, TileRules def) {
        if (out.get(pos) == null) {
            out.put(pos, new Tile());
        }

        out.get(pos).add(def);
    }

    /**
     * The list for a new key is created and stored before value is added.
     */
    public static <K, V> void addToMultiMap(ObjectMap<K, Array<V>> multimap, K key, V value) {
        Array<V> list = multimap.get(key);

        if (list == null) {
            list = new Array<V>();

            multimap.put(key, list);
        }

        list.add(value);
    }

}
