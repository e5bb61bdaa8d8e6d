/*
 * Holds one mutable effect kind and alpha. It starts as NONE at full alpha 1, and set replaces
 * both at once.
 */
package entities;

import proto.StateProto.ScreenEffect.ActionKind;

/** The player's screen effect: its kind and alpha. */
public class PlayerState {
    private ActionKind kind = ActionKind.NONE;
    private float alpha = 1f;

    public ActionKind kind() {
        return kind;
    }

    public float alpha() {
        return alpha;
    }

    public void set(ActionKind kind, float alpha) {
        this.kind = kind;
        this.alpha = alpha;
    }
}
