/*
 * Builds the main, UI and camera viewports from a player's state. It also lists the display modes
 * and internal resolutions to choose from.
 */
package app.view;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.List;

import game.rules.PlayerState;
import app.layout.RegionSizer;

public interface ViewportProvider {
	Viewport createMainViewport(PlayerState player);

	ScreenOffsetViewport createCameraViewport(PlayerState player);

	Viewport createUiViewport(PlayerState player);

	List<Graphics.DisplayMode> getDisplayModes();

	List<RegionSizer> getResolutions();
}
