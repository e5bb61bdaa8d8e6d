/*
 * Builds an Image from a named drawable of the app's skin, loading the skin first if needed.
 */
package app.controls;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.AppContext;

public class Icons {
    /** An icon of the skin, by region name. */
    public static Image create(AppContext app, String name) {
        return new Image(app.getSkin().getDrawable(name));
    }
}
