/*
 * Immutable holder of a single alpha value, set when it is built.
 */
package game.entity;

/** How an entity is faded while it appears or goes. */
public class EntityModifier {
    private final float alpha;

    public EntityModifier(float alpha) {
        this.alpha = alpha;
    }

    public float alpha() {
        return alpha;
    }
}
