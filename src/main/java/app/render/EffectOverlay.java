package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;

import client.GameClient;
import maps.SpriteTable;
import maps.TileLookup;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.EffectBuffer;
import scene.EffectCache;
import scene.EffectSource;
import scene.RenderContext;
import scene.TileIterable;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders effect overlays from a cache of tile effects.
 *
 * <p>rebuilds the cache from the visible tiles when it is stale, then draws it.</p>
 */
public abstract class EffectOverlay extends BaseRenderer {

    /**
     * source of effect sprites.
     */
    private final EffectSource effects;

    /**
     * tile lookup for the active map.
     */
    protected final TileLookup lookup;

    /**
     * iterator over visible tiles.
     */
    private final TileIterable tiles;

    /**
     * temporary effect output buffer.
     */
    private final EffectBuffer effectBuffer;

    /**
     * cached effects with their tile positions.
     */
    private final EffectCache effectCache;

    /**
     * create an effect overlay renderer.
     *
     * @param context render context
     */
    public EffectOverlay(RenderContext context) {
        super(context);
        this.effects = new EffectSource(context);
        SpriteTable table =
            context.assets().maps().spriteTables().get(context.client().mapId());
        this.lookup = new TileLookup(table, context.client().mapData());
        this.tiles = new TileIterable(context.client(), context.camera(),
            context.grid());
        this.effectBuffer = new EffectBuffer();
        // The cache is given the camera bounds when it is built.
        this.effectCache = new EffectCache(context.client(),
            context.options(), context.camera().bounds());
    }

    /**
     * draw effects for a single creature tile.
     *
     * @param creature creature to evaluate
     */
    protected abstract void drawEffects(Creature creature);

    /**
     * draw the cached effects.
     */
    private void drawCached() {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        Tile tile = client.tiles().get(client.playerId());
        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);
        CameraView camera = context.camera();

        int relTileX = player.getX() - camera.originX();
        int relTileY = player.getY() - camera.originY();

        // The cache holds tile coordinates, not pixels. Only the camera-relative player offset is
        // applied at each draw, so cached effects stay aligned as the player moves.
        EffectBuffer cache = effectCache.buffer();
        IntArray xs = effectCache.xs();
        IntArray ys = effectCache.ys();

        // Effects are drawn in cache order, each with its own alpha and a white tint, and that
        // color stays on the batch afterwards.
        for (int i = 0; i < cache.size(); i++) {
            float x = (xs.get(i) - relTileX) * 32 - tileX;
            float y = (ys.get(i) - relTileY) * 32 - tileY;
            float alpha = cache.alphas().get(i);
            TextureRegion region = cache.regions().get(i);
            context.batch().setColor(1f, 1f, 1f, alpha);
            drawRegion(region, x, y);
        }
    }

    /**
     * add an effect to the cache without a vertical offset.
     *
     * @param creature creature to place effect on
     * @param effectId effect id to render
     * @param alpha alpha multiplier
     */
    protected void addEffect(Creature creature, int effectId, float alpha) {
        addEffect(creature, effectId, alpha, 0);
    }

    /**
     * collect an effect's sprites into the cache.
     *
     * @param creature creature to place effect on
     * @param effectId effect id to render
     * @param alpha alpha multiplier
     * @param heightOffset tile row offset
     */
    protected void addEffect(Creature creature,
            int effectId,
            float alpha,
            int heightOffset) {
        // The buffer is shared, so it is cleared before each collect.
        effectBuffer.clear();
        effects.collect(effectId,
            creature, effectBuffer);

        // The buffer is walked from last to first, so effects enter the cache in the reverse of
        // the buffer's order.
        for (int i = effectBuffer.size() - 1; i >= 0; i--) {
            TextureRegion region = effectBuffer.regions().get(i);
            // For example, a sprite alpha of 0.8 times a caller alpha of 0.5 is stored as 0.4.
            float effectAlpha = effectBuffer.alphas().get(i) * alpha;
            // heightOffset shifts the effect by whole tile rows, not pixels.
            effectCache.add(creature.getX(),
                creature.getY() + heightOffset, region, effectAlpha);
        }
    }

    /**
     * draw effects for all visible tiles.
     */
    public void drawAll() {
        // The visible tiles are walked only when the cache is stale, and reset runs first so old
        // entries are not repeated.
        if (effectCache.isStale()) {
            effectCache.reset();
            for (Creature creature : tiles.tiles()) {
                this.drawEffects(creature);
            }
        }
        // The cached effects are drawn every frame, whether or not they were just rebuilt.
        drawCached();
    }
}
