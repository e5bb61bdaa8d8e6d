/*
 * Supplies the stages for the game, HUD and overlay layers.
 */
package app.view;

import com.badlogic.gdx.scenes.scene2d.Stage;

public interface StageProvider {
	Stage createGameStage();

	Stage createHudStage();

	Stage createOverlayStage();
}
