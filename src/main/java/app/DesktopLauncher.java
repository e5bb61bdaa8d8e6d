/*
 * Desktop entry point: opens an LWJGL3 window titled Game, 800 by 480, with audio disabled, and
 * runs GameApp in it until the window closes.
 */
package app;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The desktop start: the game in an 800 x 480 window, until it is closed. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
        cfg.setTitle("Game");
        cfg.setWindowedMode(800, 480);
        cfg.disableAudio(true);
        new Lwjgl3Application(new GameApp(), cfg);
    }
}
