package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import client.GameClient;
import entities.PlayerState;
import maps.SpriteTable;
import maps.TileLookup;
import proto.StateProto.ScreenEffect.ActionKind;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import rules.AccessRules;
import scene.CameraView;
import scene.RenderContext;
import scene.TileIterable;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders the animated screen effect of the player's state over visible tiles.
 *
 * <p>cycles through a short frame list based on elapsed time.</p>
 */
public class AnimatedOverlay extends BaseRenderer {

    /**
     * iterator over visible tiles.
     */
    private final TileIterable tiles;

    /**
     * tile lookup for the active tileset.
     */
    private final TileLookup lookup;

    /**
     * create an animated overlay renderer.
     *
     * @param context render context
     */
    public AnimatedOverlay(RenderContext context) {
        // This builds the default visible-tile iterable; the package-private constructor accepts
        // another one.
        this(context, new TileIterable(context.client(), context.camera(), context.grid()));
    }

    /**
     * create an animated overlay renderer with an injected tile iterable.
     *
     * @param context render context
     * @param tiles tile iterable
     */
    AnimatedOverlay(RenderContext context, TileIterable tiles) {
        super(context);
        this.tiles = tiles;
        SpriteTable table = context.assets().maps().spriteTables().get(context.client().mapId());
        this.lookup = new TileLookup(table, context.client().mapData());
    }

    /**
     * draw an animated overlay frame on a single tile.
     *
     * @param creature creature at tile
     * @param forced when true draw even on covered tiles
     */
    private void drawTile(Creature creature, boolean forced) {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        TileData data = lookup.dataAt(creature);

        // Covered tiles are skipped unless the draw is forced.
        if (data.getCovered() && !forced) {
            return;
        }

        Tile tile = client.tiles().get(client.playerId());

        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);

        CameraView camera = context.camera();
        int relTileX = player.getX() - camera.originX();
        int relTileY = player.getY() - camera.originY();

        float x = (creature.getX() - relTileX) * 32 - tileX;
        float y = (creature.getY() - relTileY) * 32 - tileY;

        // The frame step advances every 0.1 of client time. For example, time 1.25 gives step 12.
        int step = (int)(client.time() / 0.1f);
        PlayerState state = client.playerState();

        // The whole overlay uses the state's alpha with a white tint.
        context.batch().setColor(1f, 1f, 1f, state.alpha());

        // Frames are chosen by the numeric value of the state's effect kind.
        Array<TextureRegion> regions = context.assets().graphics().getEffectAtlas().frames(state.kind().getNumber());
        TextureRegion region = regions.get(step % regions.size);
        drawRegion(region, x, y);
    }

    /**
     * draw animated overlays for all visible tiles.
     */
    public void drawAll() {
        GameClient client = context.client();

        // Nothing is drawn when screen effects are off or the kind is NONE.
        if (!context.options()
            .showScreenEffects() || client.playerState().kind() == ActionKind.NONE) {
            return;
        }

        boolean hasAccess = AccessRules.hasAccess(context.assets().data(),
            client);
        boolean hasEffect = client.effectTime() > 0;
        boolean isFullMap = context.options().fullMap();
        // Access always forces drawing over covered tiles. Without access, drawing is forced only
        // when no effect time remains and the full-map option is on.
        boolean forced = hasAccess || (!hasEffect && isFullMap);

        for (Creature creature : tiles.tiles()) {
            drawTile(creature, forced);
        }
    }

}
