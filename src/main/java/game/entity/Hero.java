package game.entity;

import h5.Classes.ClassInfo.ClassType;
import proto.WorldState.CreatureData;

public class Hero extends Entity {
    public Hero(CreatureData data) {
        super(data);
    }

    public int getLevel() {
        return data.getHero().getLevel();
    }

    public ClassType getHeroClass() {
        return data.getHero().getHeroClass();
    }

    public int getRank() {
        return data.getHero().getRank();
    }

    public int getMountId() {
        return data.getHero().getMountId();
    }

    public boolean isPremium() {
        return data.getHero().getPremium();
    }
}
