/*
 * Checks the tile rules against a small world: tiles map packed positions to TileData, TileLookup
 * reads that map, ItemRegistry holds four item kinds, and entities map packed positions to
 * creatures. Each test stores tiles through put, which packs the creature's position with
 * PositionPacker, so a tile is found only at the exact x, y and z it was stored with. The later
 * tests cover angles, distances, range limits, floor priority, position packing and the position
 * cache.
 */
package game.rules;

import static game.rules.TileGeometry.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.utils.IntMap;

import client.GameClient;
import data.ItemRegistry;
import definition.DefinitionProto.ItemDefinition;
import equipment.EquipmentProtos.Piece;
import game.entity.*;
import maps.TileLookup;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;

public class TileRulesTest {
    /**
     * Every helper position is on floor 7; use toBuilder to change z where another floor is
     * needed.
     */
    static Creature at(int x, int y) {
        return Creature.newBuilder().setX(x).setY(y).setZ(7).build();
    }

    final IntMap<TileData> tiles = new IntMap<>();
    final TileLookup lookup = new TileLookup(tiles);
    final ItemRegistry items = new ItemRegistry();
    final IntMap<Entity> entities = new IntMap<>();

    {
        // Item 1 is plain, 2 blocks, 3 puts threatening TileData on its tile, and 4 carries a
        // piece and TileData with slot1 set to 1.
        items.add(ItemDefinition.newBuilder().setId(1).build());
        items.add(ItemDefinition.newBuilder().setId(2).setBlocking(ItemDefinition.BlockingType.BLOCKS).build());
        items.add(ItemDefinition.newBuilder().setId(3).setTileData(TileData.newBuilder().setThreatening(true)).build());
        items.add(ItemDefinition.newBuilder().setId(4).setTileData(TileData.newBuilder().setSlot1(1)).setPiece(Piece.getDefaultInstance()).build());
    }

    void put(Creature c, TileData.Builder tile) {
        tiles.put(PositionPacker.pack(c), tile.build());
    }

    @Test
    public void blockerInTheSquareAroundThePlayer() {
        GameClient client = new GameClient();
        client.setPlayerPosition(at(10, 10));
        // A blocker two columns away and one on floor 6 both lie outside the same-floor square
        // around (10, 10), so neither counts; the diagonal neighbour at (11, 9) does.
        put(at(12, 10), TileData.newBuilder().setBlockerId(5));
        put(at(11, 11).toBuilder().setZ(6).build(), TileData.newBuilder().setBlockerId(5));
        assertFalse(AdjacentTileChecker.hasAdjacentBlockingTile(client, lookup));
        put(at(11, 9), TileData.newBuilder().setBlockerId(5));
        assertTrue(AdjacentTileChecker.hasAdjacentBlockingTile(client, lookup));
    }

    @Test
    public void reachableWhenFreeAndNearOrThreatened() {
        Creature o = at(0, 0), near = at(1, 1), far = at(3, 0);
        // An empty tile one step away is reachable; (3, 0), three steps off, is not until item 3
        // in slot3 makes it threatening, and item 2 in slot1 then blocks it again.
        assertTrue(isReachable(o, near, lookup.dataAt(near), items, entities));
        assertFalse(isReachable(o, far, lookup.dataAt(far), items, entities));
        put(far, TileData.newBuilder().setSlot2(1).setSlot3(3));
        assertTrue(isReachable(o, far, lookup.dataAt(far), items, entities));
        put(far, TileData.newBuilder().setSlot1(2).setSlot3(3));
        assertFalse(isReachable(o, far, lookup.dataAt(far), items, entities));
        // A creature standing on a tile makes it occupied and unreachable even though the tile
        // itself holds nothing.
        entities.put(PositionPacker.pack(near), new Hero(CreatureData.getDefaultInstance()));
        assertTrue(isOccupiedAt(PositionPacker.pack(near), lookup, items, entities));
        assertFalse(isReachable(o, near, lookup.dataAt(near), items, entities));
    }

    @Test
    public void guardedAndPieceTilesLookOnlyAtPresentSlots() {
        Creature c = at(5, 5);
        put(c, TileData.newBuilder().setSlot2(1));
        // Item 1 in slot2 alone makes the tile neither guarded nor held by a piece; adding item 4
        // in slot3 makes both true.
        assertFalse(isGuarded(PositionPacker.pack(c), lookup, items));
        assertFalse(isOccupiedByPiece(c, lookup, items));
        put(c, TileData.newBuilder().setSlot2(1).setSlot3(4));
        assertTrue(isGuarded(PositionPacker.pack(c), lookup, items));
        assertTrue(isOccupiedByPiece(c, lookup, items));
    }

    @Test
    public void anglesDistancesRangesAndLayers() {
        Creature o = at(0, 0);
        // Angles are in degrees, clockwise from negative y: (1, -1) gives 45 and (-2, 0) gives
        // 270.
        assertEquals(45f, angleBetween(o, at(1, -1)), 0.01f);
        assertEquals(270f, angleBetween(o, at(-2, 0)), 0.01f);
        // For the off-axis point (3, 1) the distance is 3, the same as the larger axis difference.
        assertEquals(3, distanceBetween(o, at(3, 1)));
        assertFalse(isWithinRange(o, at(3, 4), 3));
        assertTrue(isBeyondViewRange(o, at(0, 11)));
        // The cell range is not a Euclidean radius: (11, 6), about 12.5 away, passes while (12,
        // 0), exactly 12 away, fails.
        assertFalse(isBeyondRangeCells(o, at(11, 6)));
        assertTrue(isBeyondRangeCells(o, at(12, 0)));
        Creature ground = o.toBuilder().setZ(0).build();
        // Against ground floor 0, floor 3 gives -1 and floor 2 gives 2, so the result is not a
        // plain sign of the floor difference.
        assertEquals(-1, compareByPriority(o.toBuilder().setZ(3).build(), ground));
        assertEquals(2, compareByPriority(o.toBuilder().setZ(2).build(), ground));
    }

    @Test
    public void positionsPackAndCacheUntilFull() {
        // 131086 pins the bit layout, and 32767 on both axes with z 3 must survive a round trip
        // through the extract methods.
        assertEquals(131086, PositionPacker.pack(3, 1, 2));
        int packed = PositionPacker.pack(32767, 32767, 3);
        assertEquals(32767, PositionPacker.extractX(packed));
        assertEquals(32767, PositionPacker.extractY(packed));
        assertEquals(3, PositionPacker.extractZ(packed));

        PositionCache cache = new PositionCache();
        // A repeated coordinate returns the same cached instance, built with the z it was asked
        // for.
        Creature first = cache.getOrCreatePosition(1, 2, 7);
        assertSame(first, cache.getOrCreatePosition(1, 2, 7));
        assertEquals(at(1, 2), first);
        // Filling the cache with 20,000 other positions drops the first, so a later lookup builds
        // a new instance.
        for (int i = 0; i < 20_000; i++)
            cache.getOrCreatePosition(i, 100, 0);
        assertNotSame(first, cache.getOrCreatePosition(1, 2, 7));

        PoolablePositionArray array = new PoolablePositionArray(2);
        // reset leaves the pooled array empty so it can be reused.
        array.add(first);
        array.reset();
        assertTrue(array.isEmpty());
    }
}
