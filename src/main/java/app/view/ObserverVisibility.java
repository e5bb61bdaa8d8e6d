/*
 * Stateless rules for observer mode, comparing entities with the client's player and observed id.
 */
package app.view;

import client.GameClient;
import game.entity.Entity;

/** What an observer sees: not the player's own hero; the watched hero fully, the others faded. */
public class ObserverVisibility {
    static final float FADED = 0.5f;

    public static boolean isHidden(GameClient client, Entity entity) {
        // Compares by reference with the client's player object, not by id.
        return entity == client.getPlayer();
    }

    public static float getOpacity(GameClient client, Entity entity) {
        return entity.getId() == client.observedId() ? 1f : FADED;
    }
}
