/*
 * Describes one sprite draw, filled through chained setters and recycled by the pool. Reset
 * returns every field to its default: white tint, zero offset, no regions and no effect.
 */
package scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** One sprite of an entity to draw: its animation frames, tint, offset and shader effect. Pooled. */
public class DrawCommand implements Pool.Poolable {
    private Array<TextureRegion> regions;
    /**
     * The tint is owned here and written with set, so a caller's Color is copied and never kept.
     */
    private final Color tint = new Color(Color.WHITE);

    public DrawCommand regions(Array<TextureRegion> regions) {
        // The array itself is kept, not copied, so later changes to it show in the command.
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
        // Clearing the references stops a pooled command from holding the frames or shader of an
        // earlier draw.
        regions = null;
        tint.set(Color.WHITE);
        offset.setZero();
        effect = null;
    }

    private final Vector2 offset = new Vector2();
    private ShaderProgram effect;

    /** The tint as an RGBA8888 value. */
    public DrawCommand color(int rgba) {
        tint.set(rgba);
        return this;
    }

    /** Moves the sprite from its place at the entity. */
    public DrawCommand offset(Vector2 offset) {
        // Copied into the owned vector, in the same way as the tint.
        this.offset.set(offset);
        return this;
    }

    public Vector2 offset() {
        return offset;
    }

    /** The shader the sprite is drawn with, or null for the batch's own. */
    public DrawCommand effect(ShaderProgram effect) {
        this.effect = effect;
        return this;
    }

    public ShaderProgram effect() {
        return effect;
    }
}
