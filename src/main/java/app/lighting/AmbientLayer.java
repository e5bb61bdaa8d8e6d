/*
 * Gives the ambient light colour of the player's current map, looked up by map id in the game
 * data.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;

import client.GameClient;
import data.GameData;
import game.rules.PlayerState;

/** The light everywhere: the ambient colour of the player's map, full light where the map has none. */
public class AmbientLayer {
    private final GameClient client;
    private final GameData data;

    public AmbientLayer(GameClient client, PlayerState settings, GameData data) {
        this.client = client;
        this.data = data;
    }

    public Color color() {
        // Looked up on every call, so a change of map takes effect on the next call without any
        // refresh.
        return data.maps().ambients().get(client.mapId(), Color.WHITE);
    }
}
