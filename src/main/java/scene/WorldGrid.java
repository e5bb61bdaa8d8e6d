/*
 * Hands out one position per (x, y, z), built on first request and kept under its packed code, so
 * a repeated lookup returns the instance already stored.
 */
package scene;

import com.badlogic.gdx.utils.IntMap;

import game.rules.PositionPacker;
import proto.TileGrid.Creature;

/** The map positions, each made once and handed out again, so drawing makes no new ones. */
public class WorldGrid {
    private final IntMap<Creature> positions = new IntMap<>();

    public Creature getAt(int x, int y, int z) {
        int code = PositionPacker.pack(x, y, z);
        Creature position = positions.get(code);
        if (position == null) {
            position = Creature.newBuilder().setX(x).setY(y).setZ(z).build();
            positions.put(code, position);
        }
        return position;
    }
}
