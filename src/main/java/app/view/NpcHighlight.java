/*
 * A stateless check for highlighting an NPC: it must be the selected one, and every requirement
 * listed for its type must hold.
 */
package app.view;

import java.util.Random;

import app.session.InteractionState;
import app.tables.PaletteTable;
import client.GameClient;
import game.entity.Npc;
import game.rules.RequirementChecker;
import time.Clock;

public class NpcHighlight {
    /** The NPC the player selected is highlighted while the palette table's requirements of its type are met. */
    public static boolean applies(GameClient client, Npc npc, Clock clock, Random random,
            InteractionState interaction, PaletteTable palette) {
        // The id match is tested first, so requirements are checked only for the selected NPC.
        return interaction.npcId() == npc.getId() && RequirementChecker.areAllRequirementsMet(
            palette.requirementsOf(npc.definition().getId()), client, clock, random);
    }
}
