/*
 * Builds a label whose style is looked up in the skin by the given style name.
 */
package q5;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** A label in one of the skin's named styles. */
public class StyledLabel extends Label {
    public StyledLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }
}
