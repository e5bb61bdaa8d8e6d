/*
 * Collects the cached positions of every tile the camera covers on the player's floor, row by row
 * from the bottom left. The camera's origin offsets place the player inside the view. The single
 * tiles list is cleared and refilled on every call, so an earlier result changes under its holder.
 */
package scene;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import client.GameClient;
import proto.TileGrid.Creature;

/** The tiles the camera shows around the player, on the player's floor. */
public class TileIterable {
    private final GameClient client;
    private final CameraView camera;
    private final WorldGrid grid;
    private final Array<Creature> tiles = new Array<>();

    public TileIterable(GameClient client, CameraView camera, WorldGrid grid) {
        this.client = client;
        this.camera = camera;
        this.grid = grid;
    }

    /** The same list is refilled on each call. */
    public Iterable<Creature> tiles() {
        Creature player = client.playerPosition();
        Rectangle bounds = camera.bounds();
        int left = player.getX() - camera.originX();
        int bottom = player.getY() - camera.originY();
        tiles.clear();
        for (int y = 0; y < bounds.height; y++) {
            for (int x = 0; x < bounds.width; x++) {
                tiles.add(grid.getAt(left + x, bottom + y, player.getZ()));
            }
        }
        return tiles;
    }
}
