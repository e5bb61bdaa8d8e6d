/*
 * Dims the whole visible world by drawing one black rectangle over the camera's viewport, with its
 * opacity taken from the darkness setting.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import scene.CameraView;
import scene.RenderContext;
import game.rules.SpriteKey;

public class DarknessOverlay extends LayerRenderer {
    public DarknessOverlay(RenderContext renderContext) {
        super(renderContext, false);
    }

    public void render() {
        float alpha = this.client.getSettings().getDarkness();

        // A darkness of 0 draws nothing.
        if (alpha == 0) {
            return;
        }

        Batch batch = this.client.getBatch();
        CameraView cameraView = this.client.getCameraView();

        TextureRegion textureRegion = this.client.getGameData().getAssets().getInterfaceAtlas().getRegion(SpriteKey.SHAPE.getKey());

        float width = cameraView.viewport().getWorldWidth();
        float height = cameraView.viewport().getWorldHeight();
        Vector3 position = cameraView.viewport().getCamera().position;

        // The camera position is the centre of the viewport, so half the size is subtracted to get
        // the lower-left corner: a centre of 400 with width 800 gives 0.
        float worldX = position.x - width / 2;
        float worldY = position.y - height / 2;

        // The setting is halved, so a full darkness of 1 gives 0.5 opacity.
        batch.setColor(0, 0, 0, alpha * 0.5f);

        drawSized(textureRegion, worldX, worldY, width, height);
    }
}
