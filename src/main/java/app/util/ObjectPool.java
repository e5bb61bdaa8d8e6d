/*
 * A thin wrapper over Pools.obtain, which reuses a freed object of the type or creates a new one.
 */
package app.util;

import com.badlogic.gdx.utils.Pools;

/** Objects from libGDX's pools; free them with Pools.free. */
public class ObjectPool {
    public static <T> T obtain(Class<T> type) {
        return Pools.obtain(type);
    }
}
