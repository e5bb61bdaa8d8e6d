/*
 * Screen viewport whose screen bounds start at a settable vertical pixel offset; a new offset
 * takes effect at the next update.
 */
package app.view;

import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class ScreenOffsetViewport extends ScreenViewport {
	private int screenY;

	public int getScreenY() {
		return screenY;
	}

	public void setScreenY(int screenY) {
		this.screenY = screenY;
	}

	@Override
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		// The offset moves only the screen origin, while the world size still spans the full given
		// width and height.
		setScreenBounds(0, screenY, screenWidth, screenHeight);
		setWorldSize(screenWidth * getUnitsPerPixel(), screenHeight * getUnitsPerPixel());
		apply(centerCamera);
	}
}
