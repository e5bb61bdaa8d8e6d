/*
 * Turns elapsed seconds into a cosine pulse that is 0 at whole seconds and 1 at each half second.
 */
package app.view;

import com.badlogic.gdx.math.MathUtils;

public class Pulse {
    /** Rises from 0 to 1 and back once a second. */
    public static float at(float time) {
        return (1f - MathUtils.cos(time * MathUtils.PI2)) / 2f;
    }
}
