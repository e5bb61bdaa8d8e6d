/*
 * Keeps the party's member hero ids in one set, which callers change directly.
 */
package game.social;

import com.badlogic.gdx.utils.IntSet;

/** The player's party. */
public class Party {
    private final IntSet members = new IntSet();

    /** The other members' hero ids; empty outside a party. */
    public IntSet getMembers() {
        return members;
    }
}
