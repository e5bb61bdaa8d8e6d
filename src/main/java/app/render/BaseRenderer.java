/*
 * Base for world renderers. Every draw helper sends its region or text to the context's batch and
 * then calls drawn(), which resets the batch colour to white only when the renderer was built with
 * keepsColor false. Subclasses set the batch colour before calling a helper. The single TextLayout
 * is laid out again for each string, so a Layout it returns is overwritten by the next text call.
 * The one-argument constructor keeps colours.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.github.tommyettinger.textra.Font;
import com.github.tommyettinger.textra.Layout;

import scene.RenderContext;

/**
 * A layer of the world, drawn through the context's batch. A colour set on the batch stays for the
 * later draws, unless the renderer is made not to keep it: then each draw puts white back.
 */
public abstract class BaseRenderer {
    protected final RenderContext context;
    /**
     * Holds the same object as context.
     */
    protected final RenderContext client;
    protected final RenderContext Client;
    protected final TextLayout textLayout = new TextLayout();
    private final boolean keepsColor;

    public BaseRenderer(RenderContext context) {
        this(context, true);
    }

    public BaseRenderer(RenderContext context, boolean keepsColor) {
        this.context = context;
        this.client = context;
        this.Client = context;
        this.keepsColor = keepsColor;
    }

    /** Draws the layer; renderers that draw in their own steps leave it empty. */
    public void render() {
    }

    protected void drawRegion(TextureRegion region, float x, float y) {
        // Draws at the region's own pixel size, with no scaling.
        drawSized(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    protected void drawSized(TextureRegion region, float x, float y, float width, float height) {
        context.batch().draw(region, x, y, width, height);
        drawn();
    }

    /** Turned by the degrees around the region's centre. */
    protected void drawRotated(TextureRegion region, float x, float y, float degrees) {
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        context.batch().draw(region, x, y, width / 2, height / 2, width, height, 1f, 1f, degrees);
        drawn();
    }

    protected void drawString(String text, float x, float y, Color color) {
        // Passes 0 as the target width to drawText.
        drawText(text, x, y, color, 0f);
    }

    /** Lines broken at the width. */
    protected void drawText(String text, float x, float y, Color color, float width) {
        Font font = context.font();
        // The text goes through font.markup, so it can carry the font's markup tags, and the
        // colour becomes the layout's base colour.
        font.drawGlyphs(context.batch(), textLayout.layout(font, text, color, width), x, y);
        drawn();
    }

    private void drawn() {
        if (!keepsColor) {
            // Resets the batch to plain white so that the next draw is not tinted by this one;
            // this is skipped when colours are kept.
            context.batch().setColor(Color.WHITE);
        }
    }

    /** One layout, laid out again for each text. */
    protected static class TextLayout {
        private final Layout layout = new Layout();

        public Layout layout(Font font, String text) {
            return layout(font, text, Color.WHITE, 0f);
        }

        /** Laid out to break lines at the width. */
        public Layout wrappedLayout(Font font, String text, float width) {
            return layout(font, text, Color.WHITE, width);
        }

        Layout layout(Font font, String text, Color color, float width) {
            // Cleared first so that glyphs from the previous text do not remain in the shared
            // layout.
            layout.clear();
            layout.setTargetWidth(width);
            layout.setBaseColor(color);
            return font.markup(text, layout);
        }
    }
}
