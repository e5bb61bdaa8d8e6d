/*
 * Creates a text button in the default TextButton style of the given skin.
 */
package app.controls;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class Buttons {
    public static TextButton createText(String text, Skin skin) {
        return new TextButton(text, skin);
    }
}
