/*
 * Works out screen positions for world sprites relative to the player. placeAtTile turns a tile's
 * distance from the player into pixels and takes off the player's own step offset. placeEntity
 * then adds the entity's own step back, measure sizes the sprite, and toScreen chains the two and
 * lifts the point to the sprite's top.
 */
package game.rules;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.layout.RegionSizer;
import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.entity.Hero;
import proto.TileGrid.Creature;
import scene.CameraView;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/** Where sprites go on the screen: tiles are 32 pixels, the player's tile sits at the camera's origin. */
public class DrawUtil {
    /** How much taller a mounted hero is. */
    static final float MOUNT_HEIGHT = 16f;
    /**
     * Scratch size reused by every toScreen call, so its contents only hold until the next call.
     */
    private static final RegionSizer SIZE = new RegionSizer();

    /** A sprite of the given size, centred on the tile's column and standing on its bottom edge. */
    public static void placeAtTile(Creature tile, RegionSizer size, GameClient client, CameraView camera, Vector2 out) {
        Creature player = client.playerPosition();
        Tile moving = client.tiles().get(client.playerId());
        // Tile x 12, player x 10, origin x 5 and a sprite 16 wide give (12 − 10 + 5) × 32 + 8 =
        // 232, before the player's step offset is taken off.
        out.x = (tile.getX() - player.getX() + camera.originX()) * 32 - TileGeometry.offsetX(moving)
            + (32 - size.width()) / 2;
        out.y = (tile.getY() - player.getY() + camera.originY()) * 32 - TileGeometry.offsetY(moving);
    }

    /** As placeAtTile, moved along with the entity's own step. */
    public static void placeEntity(Entity entity, RegionSizer size, GameClient client, CameraView camera, Vector2 out) {
        placeAtTile(entity.position(), size, client, camera, out);
        // For the player's own entity both offsets are looked up by the same id, so they cancel
        // out.
        Tile moving = client.tiles().get(entity.getId());
        out.add(TileGeometry.offsetX(moving), TileGeometry.offsetY(moving));
    }

    public static void measure(Entity entity, GameData data, RegionSizer size) {
        measure(entity, data, size, true);
    }

    /** The entity's item sprite size, else one tile; with the mount, a mounted hero is taller. */
    public static void measure(Entity entity, GameData data, RegionSizer size, boolean withMount) {
        Array<TextureRegion> frames = entity.spriteId() == -1 ? null
            : data.atlases().itemAtlas(true).frames(entity.spriteId());
        // A null or empty list of frames falls back to the size of one 32 × 32 tile.
        boolean sprite = frames != null && frames.notEmpty();
        size.setWidth(sprite ? frames.first().getRegionWidth() : 32);
        size.setHeight(sprite ? frames.first().getRegionHeight() : 32);
        if (withMount && entity instanceof Hero && ((Hero) entity).getMountId() != 0) {
            size.setHeight(size.height() + MOUNT_HEIGHT);
        }
    }

    /** The top left of the entity's sprite on the screen: where its bars and icons go. */
    public static void toScreen(Entity entity, GameClient client, GameData data, CameraView camera, Vector2 out) {
        measure(entity, data, SIZE);
        placeEntity(entity, SIZE, client, camera, out);
        // Raising y by the height moves the point from the sprite's bottom edge to its top.
        out.y += SIZE.height();
    }
}
