package world.player;

import h5.Statuses.Energy;

/** The local player's state. */
public class Player {
    private Energy energy = Energy.getDefaultInstance();
    private boolean hidden;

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
}
