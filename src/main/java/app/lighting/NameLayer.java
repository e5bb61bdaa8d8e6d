/*
 * Lights a strip right above each entity so that its name stays readable on the light map.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.rules.DrawUtil;
import game.rules.PlayerState;
import scene.CameraView;

/** Light on the entities' names, the line right above their tile. */
public class NameLayer extends LightLayer {
    /**
     * Height of the lit strip, in pixels.
     */
    static final float LINE_HEIGHT = 16f;

    public NameLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        size.setWidth(32f);
        size.setHeight(32f);
        for (Entity entity : client.entities().values()) {
            DrawUtil.placeEntity(entity, size, client, camera, position);
            // The strip starts at the top of the 32-pixel tile, at y + 32, is one tile wide, and
            // uses the plain interface shape in white.
            fill(shape(), position.x, position.y + 32f, 32f, LINE_HEIGHT, Color.WHITE);
        }
    }
}
