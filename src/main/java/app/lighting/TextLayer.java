/*
 * Adds a 64-pixel white light centred on the tile of every text label the client holds.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.entity.Label;
import client.GameClient;
import data.GameData;
import game.rules.PlayerState;
import scene.CameraView;

/** Light on the world's text labels, so they read in the dark. */
public class TextLayer extends LightLayer {
    public TextLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        for (Label label : client.labels().all().values()) {
            // A label gives a tile position, so lightTile places the light there instead of
            // following an entity.
            lightTile(label.position(), 64f, Color.WHITE);
        }
    }
}
