/*
 * Darkens the two side strips of the view that lie outside the central game area by drawing a
 * shape sprite in 80% black over each. The game area is 480 pixels wide in compact mode and 672
 * otherwise.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import scene.CameraView;
import scene.RenderContext;
import game.rules.SpriteKey;

public class LetterboxRenderer extends BaseRenderer {

  public LetterboxRenderer(RenderContext context) {
    super(context, false);
  }

  @Override
  public void render() {
    Batch batch = Client.batch();
    CameraView cameraView = Client.camera();
    Vector2 viewSize = cameraView.viewSize();
    int gameWidth = cameraView.isCompact() ? 480 : 672;
    // Each bar takes half the leftover width; for example, an 800-wide view in normal mode gives
    // (800 - 672) / 2 = 64.
    float barWidth = (viewSize.x - gameWidth) / 2f;
    float barHeight = viewSize.y;
    TextureRegion shape = Client.data().atlases().overlays().region(SpriteKey.SHAPE.getKey());
    Vector3 cameraPosition = cameraView.viewport().getCamera().position;
    // The bars are anchored to the camera's bottom-left corner, found as the camera centre minus
    // half the view size.
    float regionLeft = cameraPosition.x - viewSize.x / 2;
    float regionBottom = cameraPosition.y - viewSize.y / 2;
    batch.setColor(0, 0, 0, 0.8f);
    drawSized(shape, regionLeft, regionBottom, barWidth, barHeight);
    // Sets the color again before the second bar, as drawSized may have changed it.
    batch.setColor(0, 0, 0, 0.8f);
    drawSized(shape, viewSize.x - barWidth + regionLeft, regionBottom, barWidth, barHeight);
  }
}
