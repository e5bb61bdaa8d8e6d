/*
 * Keeps two parallel lists in which index i of the timestamps belongs with index i of the names.
 * Pairs are only added or cleared together, so both lists keep the same length.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;

public class TimestampedNameList {
    private final LongArray timestamps;
    private final Array<String> names;
    
    public TimestampedNameList() {
        timestamps = new LongArray();
        names = new Array<>();
    }
    
    public void addTimestampedName(long timestamp, String name) {
        // A pair whose timestamp is 0 or whose name is null is dropped whole, which keeps the two
        // lists aligned.
        if (timestamp != 0 && name != null) {
            timestamps.add(timestamp);
            names.add(name);
        }
    }
    
    public void clear() {
        timestamps.clear();
        names.clear();
    }
    
    /**
     * Returns the live internal list; changing it through this reference can break the pairing
     * with the names.
     */
    public LongArray getTimestamps() {
        return timestamps;
    }
    
    public Array<String> getNames() {
        return names;
    }
}
