package app.view;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import game.rules.PlayerState;
import game.rules.ScreenSizeUtil;
import app.layout.RegionSizer;

/**
 * Creates the viewports and lists the internal resolutions available to the user, storing the first
 * available resolution in the player state where none is set yet.
 *
 * Resolutions are derived from the screen size by integer scale factors, keeping those of at least 800x480
 * whose height is at most 960 or not above the screen height.
 */
public class ViewportFactory implements ViewportProvider {

    private void addResolution(int screenWidth, int screenHeight, int divisor, int multiplier, List<RegionSizer> internalDimensions) {
        // Only exact divisors of the screen height are used, so h stays an integer.
        if (screenHeight % divisor != 0) {
            return;
        }
        int h = (screenHeight * multiplier / divisor);
        // Width keeps the screen's aspect ratio, truncated by integer division.
        int w = (screenWidth * h / screenHeight);
        // Heights above 960 pass only when they do not exceed the screen height, e.g. 1080 on a
        // 1080 screen but not 2160.
        if (w >= 800 && h >= 480 && (h <= 960 || h <= screenHeight)) {
            internalDimensions.add(RegionSizer.of(w, h));
        }
    }

    /**
     * Creates the main viewport from the player's stored resolution.
     */
    @Override
    public Viewport createMainViewport(PlayerState player) {
        RegionSizer size = player.getMainResolution();
        if (size == null) {
            // The first listed resolution is stored on first use and reused after that.
            size = getResolutions().get(0);
            player.setMainResolution(size);
        }
        return new ExtendViewport(size.width(), size.height());
    }

    @Override public ScreenOffsetViewport createCameraViewport(PlayerState player) {
        return new ScreenOffsetViewport();
    }


    @Override
    public Viewport createUiViewport(PlayerState player) {
        RegionSizer size = player.getUiResolution();
        if (size == null) {
            size = getResolutions().get(0);
            player.setUiResolution(size);
        }
        return new ExtendViewport(size.width(), size.height());
    }

    /**
     * Lists no display modes.
     */
    @Override public List<Graphics.DisplayMode> getDisplayModes() {
        return Collections.emptyList();
    }

    /**
     * Return list of usable resolutions based on the screen size.
     */
    @Override public List<RegionSizer> getResolutions() {
        int screenWidth = ScreenSizeUtil.width();
        int screenHeight = ScreenSizeUtil.height();
        List<RegionSizer> internalDimensions = new ArrayList<>();

        // Fractions come first, then multiples, so the candidates rise in height.
        addResolution(screenWidth, screenHeight, 4, 1, internalDimensions);
        addResolution(screenWidth, screenHeight, 3, 1, internalDimensions);
        addResolution(screenWidth, screenHeight, 2, 1, internalDimensions);
        addResolution(screenWidth, screenHeight, 1, 1, internalDimensions);
        addResolution(screenWidth, screenHeight, 1, 2, internalDimensions);
        addResolution(screenWidth, screenHeight, 1, 3, internalDimensions);
        addResolution(screenWidth, screenHeight, 1, 4, internalDimensions);

        // Example for 1920x1080: 960x540 and 1920x1080 are kept, and 800x480 goes second, giving
        // 960x540, 800x480, 1920x1080, 900x540, 1200x720.
        if (internalDimensions.isEmpty() || internalDimensions.get(0).height() > 540) {
            internalDimensions.add(0, RegionSizer.of(800.0f, 480.0f));
        } else {
            internalDimensions.add(1, RegionSizer.of(800.0f, 480.0f));
        }
        internalDimensions.add(RegionSizer.of(900.0f, 540.0f));
        internalDimensions.add(RegionSizer.of(1200.0f, 720.0f));

        // avoid duplicates
        List<RegionSizer> resolutions = new ArrayList<>();
        for (RegionSizer resolution : internalDimensions) {
            // Relies on RegionSizer.equals and keeps the first occurrence, so the order is
            // preserved.
            if (!resolutions.contains(resolution)) {
                resolutions.add(resolution);
            }
        }
        return resolutions;
    }
}
