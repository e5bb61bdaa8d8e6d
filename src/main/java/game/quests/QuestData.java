/*
 * Keeps quests for each NPC type, each type holding a map from quest id to that quest's list of
 * requirements.
 */
package game.quests;

import java.util.List;

import com.badlogic.gdx.utils.IntMap;

import requirement.RequirementProto.Requirement;

/** The quests the NPCs give. */
public class QuestData {
    private final IntMap<IntMap<List<Requirement>>> givers = new IntMap<>();

    /** The quests of an NPC type: each quest's requirements, by quest id. */
    public IntMap<List<Requirement>> questsOf(int npcType) {
        IntMap<List<Requirement>> quests = givers.get(npcType);
        // The first lookup for a type stores an empty map, so questsOf never returns null and
        // callers can put quests straight into the result.
        if (quests == null) {
            quests = new IntMap<>();
            givers.put(npcType, quests);
        }
        return quests;
    }
}
