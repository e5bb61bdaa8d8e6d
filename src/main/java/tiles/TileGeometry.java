/*
 * Turns an entity's first pending step into a pixel offset of remaining × 32 × direction: half a
 * step left (dx -1) gives -16, and no steps give 0.
 */
package tiles;

import tiles.TileRules.Tile;

/** A moving entity's offset from its tile, in pixels: its first step still to go. */
public class TileGeometry {
    public static float offsetX(Tile tile) {
        return tile == null || tile.isEmpty() ? 0f : tile.first().remaining() * 32 * tile.first().dx();
    }

    public static float offsetY(Tile tile) {
        return tile == null || tile.isEmpty() ? 0f : tile.first().remaining() * 32 * tile.first().dy();
    }
}
