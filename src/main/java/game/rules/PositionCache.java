/*
 * Interns position messages, so repeated lookups of the same coordinates return one shared
 * instance, keyed by PositionPacker.pack.
 */
package game.rules;

import com.badlogic.gdx.utils.IntMap;
import proto.TileGrid.Creature;

public class PositionCache {

    private final IntMap<Creature> cache;
    private final Creature.Builder builderTemplate;

    public PositionCache() {
        cache = new IntMap<>(20_000);
        builderTemplate = Creature.newBuilder();
    }

    public Creature getOrCreatePosition(int x, int y, int z) {
        // The whole cache is dropped once it reaches its limit
        if (cache.size >= 20_000) {
            cache.clear();
        }

        int key = PositionPacker.pack(x, y, z);

        Creature cached = cache.get(key);
        if (cached == null) {
            // One builder is reused, and all three coordinates are set before every build, so no
            // value from an earlier call carries over.
            cached = builderTemplate.setX(x).setY(y).setZ(z).build();
            cache.put(key, cached);
        }

        return cached;
    }

}
