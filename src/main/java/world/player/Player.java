/*
 * Holds the local player's mutable vocation, energy, hidden flag and bless level behind plain
 * getters and setters. It starts with vocation NONE, the default energy instance, not hidden and
 * bless level 0, so readers see those values before any update.
 */
package world.player;

import h5.Statuses.Energy;
import shared.Players.Group.Vocation;

/** The local player's state. */
public class Player {
    private Vocation vocation = Vocation.NONE;
    private Energy energy = Energy.getDefaultInstance();
    private boolean hidden;

    public Vocation getVocation() {
        return vocation;
    }

    public void setVocation(Vocation vocation) {
        this.vocation = vocation;
    }

    public Energy getEnergy() {
        return energy;
    }

    public void setEnergy(Energy energy) {
        this.energy = energy;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private int blessLevel;

    public int getBlessLevel() {
        return blessLevel;
    }

    public void setBlessLevel(int blessLevel) {
        this.blessLevel = blessLevel;
    }
}
