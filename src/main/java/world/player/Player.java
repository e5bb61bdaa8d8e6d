package world.player;

import shared.Players.Group.Vocation;

/** The player's own state. */
public class Player {
    private Vocation vocation = Vocation.NONE;

    public Vocation getVocation() {
        return vocation;
    }

    public void setVocation(Vocation vocation) {
        this.vocation = vocation;
    }
}
