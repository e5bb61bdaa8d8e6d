/*
 * A player hero. Every getter reads one field of the hero part of its creature data, so the object
 * adds no state of its own, and because that data is final, newer data needs a new Hero. Unlike
 * mobs or companions it takes no creature type, so none of its values are shared by a kind.
 */
package game.entity;

import java.util.List;

import app.proto.look.LookProto.Look;
import game.player.PlayerProto.PlayerInfo.PlayerTag;
import game.player.PlayerProto.PlayerInfo.PremiumTier;
import game.player.PlayerProto.Ranking;
import h5.Classes.ClassInfo.ClassType;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.CreatureData;
import proto.WorldState.Punishments.PenaltyState;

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
        // A non-zero mount id counts as mounted: DrawUtil.measure then adds MOUNT_HEIGHT to the
        // sprite's height.
        return data.getHero().getMountId();
    }

    public boolean isPremium() {
        return data.getHero().getPremium();
    }

    public PremiumTier getPremiumTier() {
        return data.getHero().getPremiumTier();
    }

    public PlayerTag getTag() {
        return data.getHero().getTag();
    }

    public List<Ranking> getRankings() {
        // No copy is made here; the list comes straight from the data.
        return data.getHero().getRankingsList();
    }

    public String getWorldName() {
        return data.getHero().getWorldName();
    }

    public float getTimer() {
        return data.getHero().getTimer();
    }

    public int getJobId() {
        return data.getHero().getJobId();
    }

    public PenaltyState getPenaltyState() {
        return data.getHero().getPenaltyState();
    }

    /** The unit body's type, 0 for none. */
    public int unitType() {
        return data.getHero().getUnitType();
    }

    public Direction direction() {
        return data.getHero().getDirection();
    }

    public Look appearance() {
        return data.getHero().getAppearance();
    }
}
