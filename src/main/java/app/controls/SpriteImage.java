/*
 * An Image whose drawable region is switched to the current animation frame on each act call.
 */
package app.controls;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/** An image of a sprite; a sprite of several frames plays them in a loop. */
public class SpriteImage extends Image {
    private final Animation<TextureRegion> animation;
    private float time;

    public SpriteImage(TextureRegion region) {
        this(Array.with(region));
    }

    public SpriteImage(Array<TextureRegion> frames) {
        super(frames.first());
        // Every frame lasts 0.1 seconds; a single region loops onto itself, so the image stays
        // still.
        animation = new Animation<>(0.1f, frames, Animation.PlayMode.LOOP);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // time keeps growing and LOOP wraps it over the frames: with 3 frames at 0.25 seconds,
        // 0.25 / 0.1 gives 2, and 2 % 3 shows frame index 2.
        time += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(time));
    }
}
