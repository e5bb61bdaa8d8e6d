/*
 * Records one snapshot of an entity's health or mana, current and maximum, fixed at construction.
 * The position is not stored but asked of the owning entity on each call, so it follows the entity
 * as it moves; ResourceSource is a typed list of such meters.
 */
package stats;

import com.badlogic.gdx.utils.Array;

import game.entity.Entity;
import proto.TileGrid.Creature;

/** How much of one resource an entity has. */
public class ResourceMeter {
    public enum ResourceType {
        HEALTH,
        MANA
    }

    /** The meters the client shows. */
    public static class ResourceSource extends Array<ResourceMeter> {
    }

    private final Entity owner;
    private final ResourceType type;
    private final float current;
    private final float max;

    public ResourceMeter(Entity owner, ResourceType type, float current, float max) {
        this.owner = owner;
        this.type = type;
        this.current = current;
        this.max = max;
    }

    public Creature position() {
        return owner.position();
    }

    public ResourceType type() {
        return type;
    }

    public float current() {
        return current;
    }

    public float max() {
        return max;
    }
}
