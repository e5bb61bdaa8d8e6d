package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import client.GameClient;
import game.rules.SpriteKey;
import proto.TileGrid.Creature;
import rules.VisibilityRules;
import scene.CameraView;
import scene.RenderContext;
import scene.TileIterable;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders the underwater overlay on every visible tile.
 *
 * <p>animates the underwater sheet while the player is underwater.</p>
 */
public class UnderwaterOverlay extends BaseRenderer {

    /**
     * iterator over visible tiles.
     */
    private final TileIterable visibleTiles;

    /**
     * create an underwater overlay renderer.
     *
     * @param context render context
     */
    public UnderwaterOverlay(RenderContext context) {
        super(context);
        this.visibleTiles = new TileIterable(context.client(), context.camera(), context.grid());
    }

    /**
     * draw a single underwater tile overlay frame.
     *
     * @param creature creature at tile
     */
    private void drawTile(Creature creature) {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        Tile tile = client.tiles().get(client.playerId());

        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);

        CameraView camera = context.camera();
        int relTileX = player.getX() - camera.originX();
        int relTileY = player.getY() - camera.originY();

        // To convert a map tile to pixels: subtract the camera-relative player tile, scale by 32,
        // then subtract the player's tile offset.
        float x = (creature.getX() - relTileX) * 32 - tileX;
        float y = (creature.getY() - relTileY) * 32 - tileY;

        Array<TextureRegion> regions = context.assets().graphics().ui().frames(SpriteKey.UNDERWATER.key());
        // The frame step advances every 0.25 of client time and wraps by the sheet's frame count.
        int step = (int)(client.time() / 0.25f);

        drawRegion(regions.get(step % regions.size), x, y);
    }

    /**
     * draw underwater overlays for all visible tiles.
     */
    public void drawAll() {
        GameClient client = context.client();

        // This is checked once per frame from the player's position; when the player is not
        // underwater, no tile is drawn.
        if (!VisibilityRules.isUnderwater(client.mapId(),
            client.playerPosition(), context.assets().data().underwaterLevels())) {
            return;
        }

        for (Creature creature : visibleTiles.tiles()) {
            drawTile(creature);
        }
    }

}
