/*
 * Builds a scene2d ScrollPane from a style name, so callers need not fetch the style from the skin
 * themselves.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** A scroll pane in a named style of the skin. */
public class StyledScrollPane extends ScrollPane {
    public StyledScrollPane(Actor content, Skin skin, String styleName) {
        // The skin must hold a ScrollPane style under styleName, or the lookup throws.
        super(content, skin, styleName);
    }
}
