package game.entity;

import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;

public class Mob extends Entity {
    private final CreatureType type;

    public Mob(CreatureData data, CreatureType type) {
        super(data);
        this.type = type;
    }

    public int getDamage() {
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
}
