/*
 * For every meter a subclass supplies, places a 32×4 box at the meter's tile, colours the batch
 * with the subclass's colour and draws the interface shape there. The position vector and the
 * sizer are reused for each meter, and the last bar's colour is left on the batch.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import app.layout.RegionSizer;
import game.rules.DrawUtil;
import game.rules.SpriteKey;
import scene.RenderContext;
import stats.ResourceMeter;

/** Draws a tile-wide bar in its colour above each meter's owner, raised by its offset in bar heights. */
public abstract class BarRenderer<T extends ResourceMeter> extends BaseRenderer {
    static final float BAR_HEIGHT = 4f;
    private final RegionSizer size = RegionSizer.of(32f, BAR_HEIGHT);
    private final Vector2 offset = new Vector2();

    public BarRenderer(RenderContext context) {
        super(context);
    }

    protected abstract Color getBarColor(T resource);

    protected abstract Iterable<T> meters();

    protected abstract BarOffset getOffsetMode(T resource);

    public void drawAll() {
        // Looked up once per call, not once per bar.
        TextureRegion shape = context.assets().atlases().getInterfaceAtlas().getRegion(SpriteKey.SHAPE.getKey());
        for (T resource : meters()) {
            DrawUtil.placeAtTile(resource.position(), size, context.client(), context.camera(), offset);
            context.batch().setColor(getBarColor(resource));
            // The bar sits on top of the tile.
            float y = offset.y + 32f + getOffsetMode(resource).heightCount * BAR_HEIGHT;
            // y adds one bar height per step of the offset mode: OFFSET_1_HEIGHTS gives offset.y +
            // 32 + 4 = offset.y + 36, and OFFSET_0_HEIGHTS gives offset.y + 32.
            drawSized(shape, offset.x, y, size.width(), size.height());
        }
    }

    protected enum BarOffset {
        OFFSET_0_HEIGHTS(0),
        OFFSET_1_HEIGHTS(1);

        /**
         * The number of bar heights the bar is raised.
         */
        private final int heightCount;

        BarOffset(int heightCount) {
            this.heightCount = heightCount;
        }
    }
}
