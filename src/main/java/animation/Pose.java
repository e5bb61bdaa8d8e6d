/*
 * The three frames of a walk cycle; keep this order, since it follows the sprite's frames.
 */
package animation;

/** The frames of one direction, in sprite order. */
public enum Pose {
    LEFT_FOOT,
    STANDING,
    RIGHT_FOOT
}
