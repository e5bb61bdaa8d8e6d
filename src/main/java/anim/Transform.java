/*
 * An immutable set of a sprite's alpha and its horizontal and vertical scale, fixed in the
 * constructor and only read through accessors.
 */
package anim;

/** How a sprite is shown while it changes: its alpha and scale. */
public class Transform {
    private final float alpha;
    private final float scaleX;
    private final float scaleY;

    public Transform(float alpha, float scaleX, float scaleY) {
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float alpha() {
        return alpha;
    }

    public float scaleX() {
        return scaleX;
    }

    public float scaleY() {
        return scaleY;
    }
}
