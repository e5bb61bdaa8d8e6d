/*
 * A stateless check that reads the companion's owner id, the client's player id and one setting.
 */
package app.view;

import client.GameClient;
import game.entity.Companion;
import game.rules.PlayerState;

public class CompanionBars {
    /** The player's own companions show their bar; the others only when the setting says. */
    public static boolean isBarVisible(Companion companion, GameClient client, PlayerState settings) {
        return companion.getOwnerId() == client.playerId() || settings.showAllCompanionBars();
    }
}
