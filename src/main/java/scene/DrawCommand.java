package scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** One sprite of an entity to draw: its animation frames and tint. Pooled. */
public class DrawCommand implements Pool.Poolable {
    private Array<TextureRegion> regions;
    private final Color tint = new Color(Color.WHITE);

    public DrawCommand regions(Array<TextureRegion> regions) {
        this.regions = regions;
        return this;
    }

    public Array<TextureRegion> regions() {
        return regions;
    }

    public DrawCommand tint(Color tint) {
        this.tint.set(tint);
        return this;
    }

    public Color tint() {
        return tint;
    }

    @Override
    public void reset() {
        regions = null;
        tint.set(Color.WHITE);
    }
}
