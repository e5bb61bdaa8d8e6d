/*
 * Creates the game app against GdxTest's mocked GL and renders three frames. It checks that the
 * client holds more than one entity, that time advanced, and that each frame drew and blended
 * once.
 */
package app;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.nio.Buffer;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

import game.rules.GdxTest;

public class GameAppTest extends GdxTest {
    @Test
    public void startsWithTheServersWorldAndDrawsItEveryFrame() {
        GL20 gl = Gdx.gl20;
        // Stubbing the framebuffer check as complete keeps any framebuffer the app builds from
        // failing on the mock.
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        GameApp app = new GameApp();
        app.create();
        app.resize(800, 480);
        assertTrue(app.client.entities().size > 1);
        // Clearing the recorded GL calls leaves only the three rendered frames to count.
        clearInvocations(gl);
        Runnable[] layers = app.layers.clone();
        for (int i = 0; i < layers.length; i++) {
            Runnable layer = layers[i];
            // Each layer is wrapped so it asserts the batch colour is back to white when it
            // starts.
            app.layers[i] = () -> {
                assertEquals(Color.WHITE, app.batch.getColor());
                layer.run();
            };
        }
        for (int frame = 0; frame < 3; frame++) {
            app.render();
        }
        assertTrue(app.client.time() > 0);
        verify(gl, atLeast(3)).glDrawElements(anyInt(), anyInt(), anyInt(), any(Buffer.class));
        // The light map is multiplied over the scene once a frame.
        verify(gl, times(3)).glBlendFuncSeparate(GL20.GL_DST_COLOR, GL20.GL_ZERO, GL20.GL_DST_COLOR, GL20.GL_ZERO);
        app.dispose();
    }
}
