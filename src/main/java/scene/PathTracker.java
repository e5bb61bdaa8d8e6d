/*
 * Finds the player's guide action by using the client's step number as an index into the guide's
 * steps.
 */
package scene;

import com.badlogic.gdx.utils.Array;

import client.GameClient;
import data.GameData;
import guide.Guide;

/** The guide's step the player is on. */
public class PathTracker {
    private final GameClient client;
    private final GameData data;

    public PathTracker(GameClient client, GameData data) {
        this.client = client;
        this.data = data;
    }

    /** Null once the player is past the last step. */
    public Guide.Step.Action current() {
        Array<Guide.Step> steps = data.getDefinitions().guide().steps();
        int step = client.guideStep();
        // Step 3 of a three-step guide equals the size, so the result is null.
        return step < steps.size ? steps.get(step).action() : null;
    }
}
