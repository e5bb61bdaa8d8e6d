/*
 * An IntMap that bumps a version counter on each put, remove, putAll and clear, so sameVersion can
 * detect a change made since the last copyFrom. copyFrom sets this map's version to the source's,
 * so the two compare equal until either one changes.
 */
package game.rules;

import com.badlogic.gdx.utils.IntMap;

public class VersionedIntMap<M extends com.google.protobuf.MessageLite> extends IntMap<M> {
    private long version;

    @Override
    public void clear() {
        version++;

        super.clear();
    }

    public void copyFrom(VersionedIntMap<M> other) {
        clear();
        putAll(other);
        version = other.version;
    }

    @Override
    public M put(int key, M value) {
        version++;

        return super.put(key, value);
    }

    @Override
    public M remove(int key) {
        version++;

        return super.remove(key);
    }

    public boolean sameVersion(VersionedIntMap<M> other) {
        return version == other.version;
    }

    @Override
    public void putAll(IntMap<? extends M> map) {
        version++;

        super.putAll(map);
    }

    @Override
    public void clear(int expectedCapacity) {
        version++;

        super.clear(expectedCapacity);
    }
}
