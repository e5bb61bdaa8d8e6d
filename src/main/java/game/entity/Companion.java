/*
 * A companion entity: its damage comes from its shared creature type, and its owner id from its
 * own creature data.
 */
package game.entity;

import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;

public class Companion extends Entity {
    private final CreatureType type;

    public Companion(CreatureData data, CreatureType type) {
        super(data);
        this.type = type;
    }

    public int getDamage() {
        return type.getDamage();
    }

    public int getOwnerId() {
        return data.getOwnerId();
    }
}
