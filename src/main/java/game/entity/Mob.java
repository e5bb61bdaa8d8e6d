/*
 * A monster entity. Damage and the definition come from its shared creature type, while wanted
 * status, tier, hidden flag and variant count come from its own data.
 */
package game.entity;

import game.world.MonsterProto.Monster.MonsterTier;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;

public class Mob extends Entity {
    private final CreatureType type;

    public Mob(CreatureData data, CreatureType type) {
        super(data);
        this.type = type;
    }

    public int getDamage() {
        // Every mob of one type reports the same damage, since the value is read from the type,
        // not from the individual mob.
        return type.getDamage();
    }

    public CreatureType definition() {
        return type;
    }

    public boolean isWanted() {
        return data.getWanted();
    }

    public int wantedIcon() {
        return data.getWantedIcon();
    }

    public MonsterTier getTier() {
        return data.getTier();
    }

    public boolean isHidden() {
        return data.getHidden();
    }

    /** The sprite's variants beside the base one. */
    public int variantCount() {
        return data.getVariantCount();
    }
}
