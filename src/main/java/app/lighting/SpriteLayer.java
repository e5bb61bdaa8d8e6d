/*
 * Adds a large white light around each entity that carries an item sprite, so that carried items
 * show in the dark.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.rules.PlayerState;
import scene.CameraView;

/** The light of the item sprites entities carry. */
public class SpriteLayer extends LightLayer {
    public SpriteLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        for (Entity entity : client.entities().values()) {
            // A sprite id of -1 marks an entity with nothing to light; every other id, including
            // 0, gets the 96-pixel light.
            if (entity.spriteId() != -1) {
                lightEntity(entity, 96f, Color.WHITE);
            }
        }
    }
}
