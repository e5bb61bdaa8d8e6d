/*
 * Lights every visible tile whose tile data has a nonzero effect id, using the current map's
 * sprite table and map data.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import client.GameClient;
import data.GameData;
import game.rules.PlayerState;
import maps.TileLookup;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.TileIterable;
import scene.WorldGrid;

/** The glow of the tiles in view that show an effect. */
public class GlowLayer extends LightLayer {
    private final TileIterable tiles;

    public GlowLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch,
            WorldGrid grid) {
        super(client, settings, data, camera, batch);
        // The tile iteration is set up once, bound to the client, camera and grid.
        this.tiles = new TileIterable(client, camera, grid);
    }

    @Override
    public void draw() {
        // The lookup is rebuilt on every draw, so it always uses the current map's table and data,
        // even after a map change.
        TileLookup lookup = new TileLookup(data.maps().spriteTables().get(client.mapId()), client.mapData());
        for (Creature tile : tiles.tiles()) {
            // Only a nonzero effect id counts; each such tile gets a white light of size 96.
            if (lookup.dataAt(tile).getEffectId() != 0) {
                lightTile(tile, 96f, Color.WHITE);
            }
        }
    }
}
