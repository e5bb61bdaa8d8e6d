/*
 * Decides whether an NPC should show an available-quest indicator by scanning the quests it gives
 * against the player's quest log and each quest's requirements.
 */
package app.view;

import java.util.List;
import java.util.Random;

import com.badlogic.gdx.utils.IntMap;

import client.GameClient;
import game.entity.Npc;
import game.quests.QuestData;
import game.rules.RequirementChecker;
import model.QuestProgressProto.QuestLog.QuestProgress;
import requirement.RequirementProto.Requirement;
import time.Clock;

public class QuestIndicators {
    /** The NPC gives a quest the player has not taken yet and whose requirements are met. */
    public static boolean hasAvailableQuest(GameClient client, Npc npc, Clock clock, Random random,
            IntMap<QuestProgress> questLog, QuestData questData) {
        // questsOf yields each of the NPC's quest ids with its requirement list, and the first
        // quest that qualifies ends the scan.
        for (IntMap.Entry<List<Requirement>> quest : questData.questsOf(npc.definition().getId())) {
            // A quest already in the log never counts, whatever its progress, and the requirement
            // check runs only for quests not yet taken.
            if (!questLog.containsKey(quest.key)
                && RequirementChecker.areAllRequirementsMet(quest.value, client, clock, random)) {
                return true;
            }
        }
        // Also reached when the NPC gives no quests at all.
        return false;
    }
}
