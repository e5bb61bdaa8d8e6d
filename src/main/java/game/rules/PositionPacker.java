/*
 * Packs a tile position into one int and reads its parts back: x goes to the middle field, y to
 * the high field, and z to the two low bits.
 */
package game.rules;

import proto.TileGrid.Creature;

public class PositionPacker {
    /**
     * Layout: low in bits 0-1, middle in bits 2-16, high in bits 17-31. Fields are added without
     * masking, so out-of-range values spill into neighbouring fields. Example: pack(3, 1, 2) = 2 +
     * 12 + 131072 = 131086.
     */
    public static int pack(int middle, int high, int low) {
        return low + (middle << 2) + (high << 17);
    }

    public static int pack(Creature creature) {
        int middle = creature.getX();
        int high = creature.getY();
        int low = creature.getZ();
        return PositionPacker.pack(middle, high, low);
    }

    public static int extractX(int packed) {
        return (packed >> 2) & 0x7FFF;
    }

    /**
     * The mask after the signed shift recovers high values that set bit 31.
     */
    public static int extractY(int packed) {
        return (packed >> 17) & 0x7FFF;
    }

    public static int extractZ(int packed) {
        // Two bits hold only z values 0 to 3; a z of 5 comes back as 1, with the extra bit
        // spilling into x.
        return packed & 0x03;
    }
}
