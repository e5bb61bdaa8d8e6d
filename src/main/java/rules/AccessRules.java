/*
 * Decides whether the player sees the whole map, judged only by the player's role on the client.
 */
package rules;

import client.GameClient;
import data.Definitions;
import shared.Accounts.Account.Role;

public class AccessRules {
    /** Staff (any role but PLAYER) see the whole map, covered tiles too. */
    public static boolean hasAccess(Definitions data, GameClient client) {
        return client.getPlayer().getRole() != Role.PLAYER;
    }
}
