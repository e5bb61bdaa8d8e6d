/*
 * Keeps a viewport and the tile rectangle it covers in step. Resize updates the viewport, then
 * recomputes the rectangle from the world size in tiles of 32 units. The player's tile is the
 * middle of that rectangle.
 */
package scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The world's view: its viewport, the tiles it shows and the player's tile in it. */
public class CameraView {
    private final Viewport viewport;
    private final Rectangle bounds = new Rectangle();

    public CameraView(Viewport viewport) {
        this.viewport = viewport;
        // Sizing once here makes bounds valid before any later resize.
        resize(viewport.getScreenWidth(), viewport.getScreenHeight());
    }

    public void resize(int screenWidth, int screenHeight) {
        // Passing true centres the camera on the world.
        viewport.update(screenWidth, screenHeight, true);
        // Partial tiles count, so a world 810 wide is 25.3 tiles, rounded up to 26.
        bounds.set(0, 0, MathUtils.ceil(viewport.getWorldWidth() / 32), MathUtils.ceil(viewport.getWorldHeight() / 32));
    }

    public Viewport viewport() {
        return viewport;
    }

    /** The visible tiles, from 0, 0; kept up to date by resize. */
    public Rectangle bounds() {
        return bounds;
    }

    /** The player's tile column, counted from the view's left edge. */
    public int originX() {
        // Integer halving: 26 tiles gives column 13, and 25 tiles gives column 12.
        return (int) bounds.width / 2;
    }

    /** The player's tile row, counted from the view's bottom edge. */
    public int originY() {
        return (int) bounds.height / 2;
    }

    private final Vector2 viewSize = new Vector2();
    private boolean compact;

    /** The world's width and height in view. */
    public Vector2 viewSize() {
        // Refills one reused vector on every call, so a result kept by a caller changes on the
        // next call.
        return viewSize.set(viewport.getWorldWidth(), viewport.getWorldHeight());
    }

    /** The game area is the narrow one. */
    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
