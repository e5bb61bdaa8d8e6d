/*
 * Immutable pair of an action kind and the icon frame to draw for it, both plain ints.
 */
package entities;

/** An NPC's current action: its kind and the frame of its icon. */
public class ActionSpec {
    private final int type;
    private final int frame;

    public ActionSpec(int type, int frame) {
        this.type = type;
        this.frame = frame;
    }

    public int type() {
        return type;
    }

    public int frame() {
        return frame;
    }
}
