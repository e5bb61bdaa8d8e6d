/*
 * Tracks when each hero last traded. Values are boxed Longs, so get returns null for a hero with
 * no entry.
 */
package client;

import com.badlogic.gdx.utils.IntMap;

public class Trades {
    private final IntMap<Long> lastTradeTimes = new IntMap<>();

    /** When each hero last traded, in epoch milliseconds, by hero id. */
    public IntMap<Long> getLastTradeTimes() {
        return lastTradeTimes;
    }
}
