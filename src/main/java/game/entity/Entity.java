package game.entity;

import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;
import shared.Accounts.Account.Role;

/** A creature of the world, made from the data the server sends. */
public abstract class Entity {
    protected final CreatureData data;

    protected Entity(CreatureData data) {
        this.data = data;
    }

    public int getId() {
        return data.getId();
    }

    public Creature getCreature() {
        return data.getPosition();
    }

    public Role getRole() {
        return data.getRole();
    }

    public int getHealth() {
        return data.getHealth();
    }

    /** Bit n set: the effect rank numbered n is active. */
    public long getEffects() {
        return data.getEffects();
    }
}
