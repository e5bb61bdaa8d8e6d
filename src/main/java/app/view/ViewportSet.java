/*
 * Holds the three viewports given at construction, fixed for the object's lifetime. The camera
 * viewport keeps its ScreenOffsetViewport type so callers can set its vertical screen offset.
 */
package app.view;

import com.badlogic.gdx.utils.viewport.Viewport;

public class ViewportSet {
	private final Viewport mainViewport;
	private final Viewport uiViewport;
	private final ScreenOffsetViewport cameraViewport;

	public ViewportSet(Viewport mainViewport, Viewport uiViewport, ScreenOffsetViewport cameraViewport) {
		this.mainViewport = mainViewport;
		this.uiViewport = uiViewport;
		this.cameraViewport = cameraViewport;
	}

	public ScreenOffsetViewport getCameraViewport() {
		return cameraViewport;
	}

	public Viewport getUiViewport() {
		return uiViewport;
	}

	public Viewport getMainViewport() {
		return mainViewport;
	}
}
