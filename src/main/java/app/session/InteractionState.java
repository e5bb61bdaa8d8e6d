/*
 * Holds the id of the NPC the player selected; it starts at 0.
 */
package app.session;

/** What the player interacts with in the world. */
public class InteractionState {
    private int npcId;

    /** The NPC the player selected, 0 for none. */
    public int npcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }
}
