/*
 * Draws a white light rectangle at each entity's health bar. It measures the entity and projects
 * it to the screen into the size and position fields inherited from LightLayer.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.view.BarDrawing;
import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.rules.DrawUtil;
import game.rules.PlayerState;
import scene.CameraView;

/** Light on the entities' health bars, so their colours read in the dark. */
public class HealthLayer extends LightLayer {
    public HealthLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        for (Entity entity : client.entities().values()) {
            // size and position are shared fields that each entity overwrites, so they only ever
            // hold the current entity's values.
            DrawUtil.measure(entity, data, size);
            DrawUtil.toScreen(entity, client, data, camera, position);
            float barHeight = BarDrawing.getVerticalOffset() + 1f;
            // The rectangle reaches 1 unit past each side of the measured width and ends at the
            // projected y: width 32 with offset 4 gives 34 x 5, starting at y - 5.
            fill(shape(), position.x - 1f, position.y - barHeight, size.width() + 2f, barHeight, Color.WHITE);
        }
    }
}
