/*
 * Reads libGDX's current window and back-buffer sizes and raises any value below 1 to 1, so
 * callers never get a zero or negative dimension.
 */
package game.rules;

import com.badlogic.gdx.Gdx;

public class ScreenSizeUtil {
    
    public static int backBufferHeight() {
        return clampToPositive(Gdx.graphics.getBackBufferHeight());
    }
    
    public static int backBufferWidth() {
        return clampToPositive(Gdx.graphics.getBackBufferWidth());
    }
    
    public static int height() {
        return clampToPositive(Gdx.graphics.getHeight());
    }
    
    public static int width() {
        return clampToPositive(Gdx.graphics.getWidth());
    }
    
    public static int clampToPositive(int value) {
        // A reported size of 0 or less becomes 1; positive sizes pass through unchanged.
        return Math.max(1, value);
    }
}
