/*
 * Holds sprites and their alphas in two parallel lists, so index i of regions goes with index i of
 * alphas.
 */
package scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/** Effect sprites with their alphas, in the order they were added. */
public class EffectBuffer {
    private final Array<TextureRegion> regions = new Array<>();
    private final FloatArray alphas = new FloatArray();

    public void add(TextureRegion region, float alpha) {
        // Both lists grow together; adding to only one would pair later sprites with the wrong
        // alpha.
        regions.add(region);
        alphas.add(alpha);
    }

    public void clear() {
        regions.clear();
        alphas.clear();
    }

    public int size() {
        return regions.size;
    }

    public Array<TextureRegion> regions() {
        return regions;
    }

    public FloatArray alphas() {
        return alphas;
    }
}
