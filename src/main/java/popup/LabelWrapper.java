/*
 * Sets a label's wrap flag and returns the same label, so calls can be chained.
 */
package popup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** Turns on line wrapping of labels. */
public class LabelWrapper {
    public static Label wrap(Label label) {
        label.setWrap(true);
        return label;
    }

    /** Wraps only a text longer than limit characters; a shorter one stays on its line. */
    public static Label wrapLimited(Label label, int limit) {
        // With limit 20, a text of length 20 stays on one line and a text of length 21 wraps.
        label.setWrap(label.getText().length > limit);
        return label;
    }
}
