/*
 * A scene2d Stage bound to the given viewport, adding no behaviour of its own.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/** A stage of the game screen: the game, HUD or overlay layer. */
public class GameStage extends Stage {
    public GameStage(Viewport viewport) {
        super(viewport);
    }
}
