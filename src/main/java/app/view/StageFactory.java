/*
 * Each call builds a new GameStage. The game and HUD stages share the UI viewport, while the
 * overlay stage uses the main viewport.
 */
package app.view;

import ui.GameStage;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Creates stages on the viewports of a {@link ViewportSet}.
 */
public class StageFactory implements StageProvider {
	protected final ViewportSet viewports;

	public StageFactory(ViewportSet viewports) {
		this.viewports = viewports;
	}

	@Override
	public Stage createGameStage() {
		return new GameStage(viewports.getUiViewport());
	}

	@Override
	public Stage createHudStage() {
		return new GameStage(viewports.getUiViewport());
	}

	@Override
	public Stage createOverlayStage() {
		return new GameStage(viewports.getMainViewport());
	}
}
