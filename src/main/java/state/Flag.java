/*
 * Bundles a flag's rank key, its group of entries and the epoch-second time it was read at, all
 * fixed at construction; it carries these values and computes nothing from them.
 */
package state;

import e5.Flags.Flag.Rank;
import flags.FlagProtos.Group;

/** A flag on the player, its entries, and the time it was read at (epoch seconds). */
public class Flag {
    private final Rank nameKey;
    private final Group group;
    private final long currentTime;

    public Flag(Rank nameKey, Group group, long currentTime) {
        this.nameKey = nameKey;
        this.group = group;
        this.currentTime = currentTime;
    }

    public Rank getNameKey() {
        return nameKey;
    }

    public Group getGroup() {
        return group;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
