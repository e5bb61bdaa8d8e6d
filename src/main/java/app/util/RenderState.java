/*
 * Sets GL blending directly through Gdx.gl rather than through a batch, for renderers that share
 * the one GL state.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/** The GL state the renderers share. */
public class RenderState {
    /** Blending on, with the batches' plain alpha blending. */
    public static void restore() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
