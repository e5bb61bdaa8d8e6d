/*
 * Keeps one light-map render target and the batch that draws into it, and creates both the frame
 * buffer and its flipped region lazily on first request. region() calls frameBuffer(), so asking
 * for the region first still creates the buffer, and both then stay the same objects for the life
 * of this instance.
 */
package app.lighting;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;

/** The light map: a frame buffer the size of the screen, the batch that draws it and its picture. */
public class LightBuffer {
    private final SpriteBatch batch;
    private FrameBuffer frameBuffer;
    private TextureRegion region;

    public LightBuffer(SpriteBatch batch) {
        this.batch = batch;
    }

    public SpriteBatch batch() {
        return batch;
    }

    /** Made on first use, the size of the back buffer. */
    public GLFrameBuffer<Texture> frameBuffer() {
        if (frameBuffer == null) {
            // The size is read once, at the first call, and no depth buffer is requested.
            frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getBackBufferWidth(),
                Gdx.graphics.getBackBufferHeight(), false);
        }
        return frameBuffer;
    }

    /** The frame buffer's picture, turned upright. */
    public TextureRegion region() {
        if (region == null) {
            region = new TextureRegion(frameBuffer().getColorBufferTexture());
            // Frame buffer textures come out upside down relative to the batch's y-up drawing, so
            // the region is flipped once, when it is created.
            region.flip(false, true);
        }
        return region;
    }
}
