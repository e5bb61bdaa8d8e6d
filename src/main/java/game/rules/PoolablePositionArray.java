/*
 * A libGDX Array of positions that works with a Pool, built either with the default size or with a
 * given starting capacity.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import proto.TileGrid.Creature;

public class PoolablePositionArray extends Array<Creature> implements Pool.Poolable {
    public PoolablePositionArray() {
    }

    public PoolablePositionArray(int capacity) {
        // The capacity only presizes the backing array; the array's size still starts at 0.
        super(capacity);
    }

    /**
     * Clearing on reset lets a pool hand this array out empty again.
     */
    @Override
    public void reset() {
        clear();
    }
}
