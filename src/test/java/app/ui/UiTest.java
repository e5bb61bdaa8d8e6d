/*
 * Base class for UI tests: builds one AppContext and one PlayerState on the uiTest preferences,
 * and looks up label text by actor name.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;

import app.AppContext;
import game.rules.GdxTest;
import game.rules.PlayerState;

/** The app context with its skin and the player's settings. */
public abstract class UiTest extends GdxTest {
    protected static AppContext app;
    protected static PlayerState state;

    @BeforeClass
    public static void startUi() {
        // The fields are static, so later test classes reuse the first context instead of building
        // another.
        if (app != null)
            return;
        app = new AppContext();
        state = new PlayerState(Gdx.app.getPreferences("uiTest"));
    }

    /** The text of the label of that name, or null when there is none. */
    protected static String text(Group group, String name) {
        Label label = group.findActor(name);
        return label == null ? null : label.getText().toString();
    }
}
