/*
 * Maps NPC type ids to the requirement lists that NpcHighlight checks.
 */
package app.tables;

import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.utils.IntMap;

import requirement.RequirementProto.Requirement;

/** The requirements under which an NPC type is highlighted, by NPC type id; none: always. */
public class PaletteTable extends IntMap<List<Requirement>> {
    public List<Requirement> requirementsOf(int npcType) {
        // Unknown types get the shared immutable empty list, so callers must not add to the
        // result.
        return get(npcType, Collections.emptyList());
    }
}
