/*
 * Looks up the floors listed as underwater for a map and checks the position's z against them.
 */
package rules;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

import proto.TileGrid.Creature;

public class VisibilityRules {
    /** True on a floor that the map's levels list as underwater. */
    public static boolean isUnderwater(int mapId, Creature position, IntMap<IntSet> underwaterLevels) {
        IntSet underwater = underwaterLevels.get(mapId);
        // A map with no entry has no underwater floors.
        return underwater != null && underwater.contains(position.getZ());
    }
}
