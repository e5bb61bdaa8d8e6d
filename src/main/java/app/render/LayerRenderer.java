/*
 * Adds one helper to BaseRenderer: a tinted, faded rectangle drawn with the interface's shape
 * region.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import game.rules.SpriteKey;
import scene.RenderContext;

/** A layer over the world's entities; the bars of BarDrawing are drawn through it. */
public abstract class LayerRenderer extends BaseRenderer {
    public LayerRenderer(RenderContext context) {
        super(context);
    }

    public LayerRenderer(RenderContext context, boolean keepsColor) {
        super(context, keepsColor);
    }

    /** A box of the interface's plain shape in the colour, faded by the opacity. */
    public void drawBox(float x, float y, float width, float height, Color color, float opacity) {
        // Only alpha is scaled: a colour alpha of 0.8 at opacity 0.5 gives 0.4. With the default
        // constructor, the colour then stays on the batch.
        context.batch().setColor(color.r, color.g, color.b, color.a * opacity);
        drawSized(context.assets().atlases().getInterfaceAtlas().getRegion(SpriteKey.SHAPE.getKey()), x, y, width,
            height);
    }
}
