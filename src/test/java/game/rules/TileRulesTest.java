package game.rules;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;

import client.GameClient;
import data.ItemRegistry;
import definition.DefinitionProto.ItemDefinition;
import equipment.EquipmentProtos.Piece;
import game.entity.Entity;
import game.entity.Hero;
import maps.TileLookup;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;

public class TileRulesTest {
    static Creature at(int x, int y) {
        return Creature.newBuilder().setX(x).setY(y).setZ(7).build();
    }

    final IntMap<TileData> tiles = new IntMap<>();
    final TileLookup lookup = new TileLookup(tiles);
    final ItemRegistry items = new ItemRegistry();
    final IntMap<Entity> entities = new IntMap<>();

    {
        items.add(ItemDefinition.newBuilder().setId(1).build());
        items.add(ItemDefinition.newBuilder().setId(2).setBlocking(ItemDefinition.BlockingType.BLOCKS).build());
        items.add(ItemDefinition.newBuilder().setId(3).setTileData(TileData.newBuilder().setThreatening(true)).build());
        items.add(ItemDefinition.newBuilder().setId(4).setTileData(TileData.newBuilder().setSlot1(1)).setPiece(Piece.getDefaultInstance()).build());
    }

    void put(Creature c, TileData.Builder tile) {
        tiles.put(StatPacker.packStats(c), tile.build());
    }

    @Test
    public void blockerInTheSquareAroundThePlayer() {
        GameClient client = new GameClient();
        client.setPlayerPosition(at(10, 10));
        assertFalse(AdjacentTileChecker.hasAdjacentBlockingTile(client, lookup));
        put(Creature.newBuilder(at(12, 10)).build(), TileData.newBuilder().setBlockerId(5));
        put(Creature.newBuilder(at(11, 11)).setZ(6).build(), TileData.newBuilder().setBlockerId(5));
        assertFalse(AdjacentTileChecker.hasAdjacentBlockingTile(client, lookup));
        put(at(11, 9), TileData.newBuilder().setBlockerId(5));
        assertTrue(AdjacentTileChecker.hasAdjacentBlockingTile(client, lookup));
    }

    @Test
    public void reachableWhenFreeAndNearOrThreatened() {
        Creature player = at(0, 0);
        Creature near = at(1, 1);
        Creature far = at(3, 0);
        assertTrue(TileGeometry.isReachable(player, near, lookup.dataAt(near), items, entities));
        assertFalse(TileGeometry.isReachable(player, far, lookup.dataAt(far), items, entities));
        put(far, TileData.newBuilder().setSlot2(1).setSlot3(3));
        assertTrue(TileGeometry.isReachable(player, far, lookup.dataAt(far), items, entities));

        entities.put(StatPacker.packStats(near), new Hero(CreatureData.newBuilder().setPosition(near).build()));
        assertFalse(TileGeometry.isReachable(player, near, lookup.dataAt(near), items, entities));
        assertTrue(TileGeometry.isOccupiedAt(StatPacker.packStats(near), lookup, items, entities));
        put(far, TileData.newBuilder().setSlot1(2).setSlot3(3));
        assertFalse(TileGeometry.isReachable(player, far, lookup.dataAt(far), items, entities));
    }

    @Test
    public void guardedAndPieceTilesLookOnlyAtPresentSlots() {
        Creature c = at(5, 5);
        put(c, TileData.newBuilder().setSlot2(1));
        assertFalse(TileGeometry.isGuarded(StatPacker.packStats(c), lookup, items));
        assertFalse(TileGeometry.isOccupiedByPiece(c, lookup, items));
        put(c, TileData.newBuilder().setSlot2(1).setSlot3(4));
        assertTrue(TileGeometry.isGuarded(StatPacker.packStats(c), lookup, items));
        assertTrue(TileGeometry.isOccupiedByPiece(c, lookup, items));
    }

    @Test
    public void anglesDistancesAndRanges() {
        Creature o = at(0, 0);
        assertEquals(0f, TileGeometry.angleBetween(o, o), 0f);
        assertEquals(0f, TileGeometry.angleBetween(o, at(0, -4)), 0.01f);
        assertEquals(90f, TileGeometry.angleBetween(o, at(2, 0)), 0.01f);
        assertEquals(45f, TileGeometry.angleBetween(o, at(1, -1)), 0.01f);
        assertEquals(270f, TileGeometry.angleBetween(o, at(-2, 0)), 0.01f);
        assertEquals(3, TileGeometry.distanceBetween(o, at(3, 1)));
        assertTrue(TileGeometry.isAdjacent(o, at(-1, 1)));
        assertFalse(TileGeometry.isWithinRange(o, at(3, 4), 3));
        assertFalse(TileGeometry.isBeyondViewRange(o, at(20, -10)));
        assertTrue(TileGeometry.isBeyondViewRange(o, at(21, 0)));
        assertTrue(TileGeometry.isBeyondViewRange(o, at(0, 11)));
        assertFalse(TileGeometry.isBeyondRangeCells(o, at(11, 6)));
        assertTrue(TileGeometry.isBeyondRangeCells(o, at(12, 0)));
        assertTrue(TileGeometry.isBeyondRangeXY(0, 0, 0, -7));
    }

    @Test
    public void layerThreeSortsFirst() {
        Creature l3 = Creature.newBuilder().setLayer(3).build();
        Creature l0 = Creature.newBuilder().setLayer(0).build();
        Creature l2 = Creature.newBuilder().setLayer(2).build();
        assertEquals(-1, TileGeometry.compareByPriority(l3, l0));
        assertTrue(TileGeometry.compareByPriority(l2, l0) > 0);
    }

    @Test
    public void packedStatsUnpack() {
        assertEquals(131086, StatPacker.pack(3, 1, 2));
        int packed = StatPacker.packStats(Creature.newBuilder().setX(32767).setY(32767).setZ(3).build());
        assertEquals(32767, StatPacker.extractMiddle(packed));
        assertEquals(32767, StatPacker.extractHigh(packed));
        assertEquals(3, StatPacker.extractLow(packed));
    }

    @Test
    public void positionCacheSharesInstancesUntilFull() {
        PositionCache cache = new PositionCache();
        Creature first = cache.getOrCreatePosition(1, 2, 3);
        assertSame(first, cache.getOrCreatePosition(1, 2, 3));
        assertEquals(at(1, 2).toBuilder().setZ(3).build(), first);
        for (int i = 0; i < 20_000; i++)
            cache.getOrCreatePosition(i, 100, 0);
        assertNotSame(first, cache.getOrCreatePosition(1, 2, 3));
    }

    @Test
    public void pooledArrayComesBackEmpty() {
        Pool<PoolableItemArray> pool = new Pool<PoolableItemArray>() {
            @Override protected PoolableItemArray newObject() {
                return new PoolableItemArray(4);
            }
        };
        PoolableItemArray array = pool.obtain();
        array.add(at(1, 1));
        pool.free(array);
        assertSame(array, pool.obtain());
        assertEquals(0, array.size);
    }
}
