package app.view;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

/**
 * Camera utility methods.
 */
public class CameraUtils {
    /** Returns true if the camera is positioned at the center of its viewport. */
    public static boolean isCentered (Camera camera) {
        Vector3 position = camera.position;
        // Exact float comparison, e.g. an 800x480 viewport needs the position to be exactly (400,
        // 240).
        return position.x == camera.viewportWidth / 2 && position.y == camera.viewportHeight / 2;
    }
}
