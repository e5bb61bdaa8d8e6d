package app.view;

import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Holds the main, UI and camera viewports; they are set at construction and never replaced.
 */
public class ViewportSet {
	private final Viewport mainViewport;
	private final Viewport uiViewport;
	private final ScreenOffsetViewport camera;

	public ViewportSet(Viewport mainViewport, Viewport uiViewport, ScreenOffsetViewport camera) {
		this.mainViewport = mainViewport;
		this.uiViewport = uiViewport;
		this.camera = camera;
	}

	public ScreenOffsetViewport getCamera() {
		return camera;
	}

	public Viewport getUiViewport() {
		return uiViewport;
	}

	public Viewport getMainViewport() {
		return mainViewport;
	}
}
