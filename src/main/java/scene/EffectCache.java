/*
 * Stores built effects as three parallel lists: x, y, and the buffer's sprite with its alpha. It
 * also records the state they were built for. Callers check isStale, call reset, then add each
 * effect.
 */
package scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntArray;

import client.GameClient;
import game.rules.PlayerState;
import proto.StateProto.Location;
import proto.TileGrid.Creature;

/**
 * The tile effects of the view, with their tile positions. Stale until built, and again once the
 * player moves, the view changes size, the location changes or, while roofs fade, the fade moves.
 */
public class EffectCache {
    private final GameClient client;
    private final PlayerState options;
    private final Rectangle bounds;
    private final EffectBuffer buffer = new EffectBuffer();
    private final IntArray xs = new IntArray();
    private final IntArray ys = new IntArray();
    /**
     * A copy of the shared bounds is needed because that rectangle changes in place and would
     * always equal itself.
     */
    private final Rectangle builtBounds = new Rectangle();
    private Creature builtAt;
    private Location builtLocation;
    private float builtRoofProgress;

    public EffectCache(GameClient client, PlayerState options, Rectangle bounds) {
        this.client = client;
        this.options = options;
        this.bounds = bounds;
    }

    public boolean isStale() {
        // A null builtAt before the first reset makes the cache stale and skips the comparisons on
        // unset fields. Because && binds tighter than ||, roof progress counts only while the fade
        // is on.
        return builtAt == null
            || !builtAt.equals(client.playerPosition())
            || !builtBounds.equals(bounds)
            || !builtLocation.equals(client.getLocation())
            || options.isRoofFadeEnabled() && builtRoofProgress != client.getRoofProgress();
    }

    /** Empties the cache and marks it built for the current state. */
    public void reset() {
        buffer.clear();
        xs.clear();
        ys.clear();
        builtAt = client.playerPosition();
        // set copies the rectangle's values, not the reference.
        builtBounds.set(bounds);
        builtLocation = client.getLocation();
        builtRoofProgress = client.getRoofProgress();
    }

    public void add(int x, int y, TextureRegion region, float alpha) {
        // The position and the sprite go in together, so index i matches across xs, ys and the
        // buffer.
        xs.add(x);
        ys.add(y);
        buffer.add(region, alpha);
    }

    public EffectBuffer buffer() {
        return buffer;
    }

    public IntArray xs() {
        return xs;
    }

    public IntArray ys() {
        return ys;
    }
}
