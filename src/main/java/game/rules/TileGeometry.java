/*
 * Grid helpers for movement, ordering and visibility, working on Creature positions (x, y and a z
 * layer). Tile data has three optional item slots, each looked up in the ItemRegistry. Distances
 * use the Chebyshev metric, so a diagonal step counts as one. Occupancy combines the entity map,
 * keyed by packed tile codes, with each item's blocking type. isReachable combines these checks: a
 * tile is reachable when nothing blocks it and it is either near the player or threatened.
 */
package game.rules;

import definition.DefinitionProto.ItemDefinition;
import maps.TileLookup;
import data.ItemRegistry;
import game.entity.Entity;
import proto.TileCatalog;
import proto.TileGrid;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntMap;

public class TileGeometry {

    public static float angleBetween(TileGrid.Creature source, TileGrid.Creature target) {
        float angle = 0f;
        // Only when equals reports the two creatures as the same does the angle stay 0 without
        // calling atan2.
        if (!source.equals(target)) {
            // With atan2(dx, sourceY - targetY), 0 points toward smaller y, 90 toward larger x,
            // 180 toward larger y and 270 toward smaller x. For example, a target one tile to the
            // right gives atan2(1, 0) = PI/2, which is 90 degrees.
            final float atan2 = MathUtils.atan2(target.getX() - source.getX(), source.getY() - target.getY());
            // Negative results are shifted by a full turn so the final angle falls in [0, 360). A
            // target one tile to the left gives -PI/2 + 2PI, which is 270 degrees.
            angle = (atan2 < 0) ? atan2 + MathUtils.PI2 : atan2;
            angle *= MathUtils.radiansToDegrees;
        }
        return angle;
    }

    // Returns true if the given tile is not occupied and is either within one tile of the player
    // or threatened
    public static boolean isReachable(TileGrid.Creature player, TileGrid.Creature tile, TileCatalog.TileData tileInfo,
                                      ItemRegistry itemRegistry, IntMap<Entity> entities) {
        // tileInfo is not looked up from tile, so the caller must pass the data for that same
        // tile. Occupancy is tested first, so an occupied tile is rejected even when it is
        // adjacent or threatened. Distance 1 or less covers the player's own tile and all eight
        // neighbours.
        return !isOccupied(PositionPacker.pack(tile), tileInfo, itemRegistry, entities) &&
                (distanceBetween(player, tile) <= 1 || isThreatened(tileInfo, itemRegistry));
    }

    // Layer 3 is treated as -1 so that it orders before all other layers
    public static int compareByPriority(TileGrid.Creature first, TileGrid.Creature second) {
        // The subtraction gives the usual comparator sign. For example, z 3 against z 0 gives -1 -
        // 0 = -1, so layer 3 sorts first, and equal layers give 0.
        final int firstLayer = (first.getZ() == 3) ? -1 : first.getZ();
        final int secondLayer = (second.getZ() == 3) ? -1 : second.getZ();
        return firstLayer - secondLayer;
    }

    public static int chebyshevDistance(final int x1, final int y1, final int x2, final int y2) {
        // Example: (0,0) to (3,-2) gives max(3, 2) = 3.
        return Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }

    public static int distanceBetween(TileGrid.Creature one, TileGrid.Creature two) {
        return chebyshevDistance(one.getX(), one.getY(), two.getX(), two.getY());
    }

    public static boolean isOccupiedAt(final int code, final TileLookup tiles, final ItemRegistry items,
                                       final IntMap<Entity> entities) {
        // Looks up the tile data for a packed code, so callers that hold only a code get the same
        // occupancy test isReachable uses.
        return isOccupied(code, tiles.getTile(code), items, entities);
    }

    private static boolean isOccupied(final int code, final TileCatalog.TileData tile, final ItemRegistry items,
                                      final IntMap<Entity> entities) {
        // The entity map is checked before any item lookup. A slot counts only when it is present
        // and its item's blocking type is anything other than DOES_NOT_BLOCK.
        return entities.containsKey(code) ||
                (tile.hasSlot1() && isBlocking(items.getItem(tile.getSlot1()))) ||
                (tile.hasSlot2() && isBlocking(items.getItem(tile.getSlot2()))) ||
                (tile.hasSlot3() && isBlocking(items.getItem(tile.getSlot3())));
    }

    private static boolean isBlocking(final ItemDefinition item) {
        return item.getBlocking() != ItemDefinition.BlockingType.DOES_NOT_BLOCK;
    }

    public static boolean isAdjacent(final TileGrid.Creature one, final TileGrid.Creature two) {
        return isWithinRange(one, two, 1);
    }

    public static boolean isWithinRange(final TileGrid.Creature one, final TileGrid.Creature two,
                                        final int range) {
        // Testing each axis separately gives the same result as chebyshevDistance <= range. Range
        // 0 matches only the same x and y, and z is ignored.
        return (Math.abs(one.getX() - two.getX()) <= range) &&
                (Math.abs(one.getY() - two.getY()) <= range);
    }

    public static boolean isBeyondViewRange(final TileGrid.Creature source, final TileGrid.Creature target) {
        // The window is asymmetric: up to 20 columns and 10 rows either way stay in view, so dx 21
        // is beyond it but dy 10 is not.
        return (Math.abs(source.getX() - target.getX()) > 20) ||
                (Math.abs(source.getY() - target.getY()) > 10);
    }

    public static boolean isBeyondRangeXY(final int srcX, final int srcY, int trgX, int trgY) {
        // A tighter window than isBeyondViewRange; for example, (0,0) to (11,6) is still inside,
        // while (0,0) to (12,0) is beyond.
        return (Math.abs(srcX - trgX) > 11) ||
                (Math.abs(srcY - trgY) > 6);
    }

    public static boolean isBeyondRangeCells(final TileGrid.Creature source, final TileGrid.Creature target) {
        return isBeyondRangeXY(source.getX(), source.getY(), target.getX(), target.getY());
    }

    public static boolean isGuarded(final int code, final TileLookup tiles, final ItemRegistry items) {
        final TileCatalog.TileData tile = tiles.getTile(code);
        // A tile counts as guarded when any present slot holds an item that passes hasGuardFlag.
        return (tile.hasSlot1() && hasGuardFlag(items.getItem(tile.getSlot1()))) ||
                (tile.hasSlot2() && hasGuardFlag(items.getItem(tile.getSlot2()))) ||
                (tile.hasSlot3() && hasGuardFlag(items.getItem(tile.getSlot3())));
    }

    private static boolean hasGuardFlag(final ItemDefinition item) {
        // Only the presence of slot 1 in the item's own tile data is tested, not its value.
        return item.getTileData().hasSlot1();
    }

    public static boolean isOccupiedByPiece(final TileGrid.Creature tile, final TileLookup tiles, final ItemRegistry items) {
        // Unlike isGuarded, this finds the tile data from the creature's position through dataAt
        // instead of from a packed code.
        final TileCatalog.TileData tileInfo = tiles.dataAt(tile);
        return (tileInfo.hasSlot1() && items.getItem(tileInfo.getSlot1()).hasPiece()) ||
                (tileInfo.hasSlot2() && items.getItem(tileInfo.getSlot2()).hasPiece()) ||
                (tileInfo.hasSlot3() && items.getItem(tileInfo.getSlot3()).hasPiece());
    }

    private static boolean isThreatening(final ItemDefinition item) {
        return item.getTileData().getThreatening();
    }

    private static boolean isThreatened(final TileCatalog.TileData tile, final ItemRegistry items) {
        // The same slot scan as isOccupied, but testing each item's threatening flag; a tile with
        // no slots is never threatened.
        return (tile.hasSlot1() && isThreatening(items.getItem(tile.getSlot1()))) ||
                (tile.hasSlot2() && isThreatening(items.getItem(tile.getSlot2()))) ||
                (tile.hasSlot3() && isThreatening(items.getItem(tile.getSlot3())));
    }

}
