/*
 * Holds one movement step as a tile direction plus the share still to travel; Tile is the ordered
 * list of steps whose first entry TileGeometry turns into a pixel offset.
 */
package tiles;

import com.badlogic.gdx.utils.Array;

/** One step of a moving entity: dx, dy tiles, with a share of it still to go. */
public class TileRules {
    private final int dx;
    private final int dy;
    private final float remaining;

    public TileRules(int dx, int dy, float remaining) {
        this.dx = dx;
        this.dy = dy;
        this.remaining = remaining;
    }

    public int dx() {
        return dx;
    }

    public int dy() {
        return dy;
    }

    public float remaining() {
        return remaining;
    }

    /** An entity's steps, the current one first. */
    public static class Tile extends Array<TileRules> {
    }
}
