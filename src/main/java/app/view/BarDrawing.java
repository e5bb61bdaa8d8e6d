/*
 * Draws an outlined fill bar with LayerRenderer.drawBox: the outline box first, then the fill on
 * top of it.
 */
package app.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import app.render.LayerRenderer;
import scene.RenderContext;

/** The bars over entities: filled to their share inside a one-pixel outline. */
public class BarDrawing {
    static final float BAR_HEIGHT = 3f;

    /**
     * The context is not read, so the height is always 3.
     */
    public static float getBarHeight(RenderContext context) {
        return BAR_HEIGHT;
    }

    /** How far below the entity's top the bar row starts: a bar and its outline. */
    public static float getVerticalOffset() {
        return BAR_HEIGHT + 1f;
    }

    public static void drawBar(LayerRenderer renderer, Vector2 position, float width, float ratio, Color color,
            Color outlineColor, float opacity) {
        // For example, width 30 at (10, 20) gives an outline at (9, 19) of 32×5, and a ratio of
        // 0.5 fills 15×3 at (10, 20).
        renderer.drawBox(position.x - 1f, position.y - 1f, width + 2f, BAR_HEIGHT + 2f, outlineColor, opacity);
        renderer.drawBox(position.x, position.y, width * ratio, BAR_HEIGHT, color, opacity);
    }
}
