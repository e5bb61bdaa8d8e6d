/*
 * An NPC entity that adds only its creature type, which it returns as its definition.
 */
package game.entity;

import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;

public class Npc extends Entity {
    private final CreatureType type;

    public Npc(CreatureData data, CreatureType type) {
        super(data);
        this.type = type;
    }

    public CreatureType definition() {
        return type;
    }
}
