/*
 * Darkens the light map under every entity by drawing a 24-pixel light sprite with a blend that
 * can only take light away.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.rules.PlayerState;
import scene.CameraView;

/** The shadows of entities: the light under each is taken away by half. */
public class ShadowLayer extends LightLayer {
    private static final Color SHADOW = new Color(0f, 0f, 0f, 0.5f);

    public ShadowLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        int src = batch.getBlendSrcFunc();
        int dst = batch.getBlendDstFunc();
        // With source factor zero and destination factor one minus source alpha, the result is dst
        // × (1 − a). At SHADOW's 0.5 and a fully opaque texel, the light there is halved and
        // nothing is added.
        batch.setBlendFunction(GL20.GL_ZERO, GL20.GL_ONE_MINUS_SRC_ALPHA);
        for (Entity entity : client.entities().values()) {
            lightEntity(entity, 24f, SHADOW);
        }
        // Puts the batch's previous blend back so that later layers draw with it.
        batch.setBlendFunction(src, dst);
    }
}
