/*
 * A structure entity built with a creature type; its resource id is read from its own data.
 */
package game.entity;

import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;

public class Structure extends Entity {
    private final CreatureType type;

    public Structure(CreatureData data, CreatureType type) {
        super(data);
        this.type = type;
    }

    /** The resource the node gives, by id in the structure atlas. */
    public int resourceId() {
        return data.getResourceId();
    }
}
