package app;

import java.util.zip.Deflater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

/**
 * The desktop start: the game in an 800 x 480 window, until it is closed. With a PNG path as the
 * argument, it writes a screenshot there after a few frames and exits.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
        cfg.setTitle("Game");
        cfg.setWindowedMode(800, 480);
        cfg.disableAudio(true);
        new Lwjgl3Application(args.length == 0 ? new GameApp() : new GameApp() {
            private int frames;

            @Override
            public void render() {
                super.render();
                if (++frames == 10) {
                    int width = Gdx.graphics.getBackBufferWidth();
                    int height = Gdx.graphics.getBackBufferHeight();
                    Pixmap shot = Pixmap.createFromFrameBuffer(0, 0, width, height);
                    PixmapIO.writePNG(Gdx.files.absolute(args[0]), shot, Deflater.DEFAULT_COMPRESSION, true);
                    shot.dispose();
                    Gdx.app.exit();
                }
            }
        }, cfg);
    }
}
