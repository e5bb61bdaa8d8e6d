/*
 * Checks viewport creation from the screen size reported by Gdx.graphics, which each test replaces
 * with a mock that gives only width and height. Viewports store the first resolution they use in
 * PlayerState. The stage factory ties each stage to either the UI viewport or the main viewport.
 */
package app.view;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.layout.RegionSizer;
import game.rules.GdxTest;
import game.rules.PlayerState;

public class ViewsTest extends GdxTest {
    /**
     * The real graphics object is kept so restore can put it back after each test replaces the
     * global.
     */
    private final Graphics graphics = Gdx.graphics;

    @After
    public void restore() {
        Gdx.graphics = graphics;
    }

    private static void screen(int width, int height) {
        Graphics screen = mock(Graphics.class);
        when(screen.getWidth()).thenReturn(width);
        when(screen.getHeight()).thenReturn(height);
        Gdx.graphics = screen;
    }

    private static RegionSizer size(float width, float height) {
        return RegionSizer.of(width, height);
    }

    @Test
    public void viewportsUseAndStoreTheFirstResolution() {
        screen(1920, 1080);
        ViewportFactory factory = new ViewportFactory();
        PlayerState player = new PlayerState(Gdx.app.getPreferences("viewsTest"));
        // Clearing the preferences leaves no stored resolution, so the factory picks the first one
        // for 1920 by 1080, which is 960 by 540, and writes it back.
        Gdx.app.getPreferences("viewsTest").clear();
        Viewport main = factory.createMainViewport(player);
        assertEquals(960, ((ExtendViewport) main).getMinWorldWidth(), 0f);
        assertEquals(size(960, 540), player.getMainResolution());
        player.setUiResolution(size(1200, 720));
        // A stored UI resolution of 1200 by 720 sets the UI viewport's minimum world height to
        // 720.
        assertEquals(720, ((ExtendViewport) factory.createUiViewport(player)).getMinWorldHeight(), 0f);

        ViewportSet set = new ViewportSet(main, factory.createUiViewport(player), factory.createCameraViewport(player));
        StageFactory stages = new StageFactory(set);
        assertSame(set.getUiViewport(), stages.createGameStage().getViewport());
        assertSame(set.getUiViewport(), stages.createHudStage().getViewport());
        assertSame(main, stages.createOverlayStage().getViewport());
    }

    @Test
    public void resolutionsByScreenSize() {
        screen(1920, 1080);
        assertEquals(List.of(size(960, 540), size(800, 480), size(1920, 1080), size(900, 540), size(1200, 720)),
                new ViewportFactory().getResolutions());
        screen(800, 480);
        assertEquals(List.of(size(800, 480), size(1600, 960), size(900, 540), size(1200, 720)), new ViewportFactory().getResolutions());
        screen(2560, 1440);
        // 853 is 480 scaled by the 2560:1440 aspect, 853.3, cut to a whole number.
        assertEquals(List.of(size(853, 480), size(800, 480)), new ViewportFactory().getResolutions().subList(0, 2));
    }

    @Test
    public void cameraKeepsItsOffsetAndCenters() {
        ScreenOffsetViewport viewport = new ScreenOffsetViewport();
        viewport.setScreenY(20);
        // An update with centering keeps the screen offset of 20 set just before it.
        viewport.update(640, 480, true);
        assertEquals(20, viewport.getScreenY());
        assertEquals(640, viewport.getWorldWidth(), 0f);
        assertTrue(CameraUtils.isCentered(viewport.getCamera()));
        viewport.getCamera().position.x += 1;
        assertFalse(CameraUtils.isCentered(viewport.getCamera()));
    }
}
