/*
 * Array of protobuf messages that counts calls to clear, add and varargs addAll; each call adds
 * one, so addAll with five values counts once.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;

import com.google.protobuf.MessageLite;

public class ModificationCountingArray<T extends MessageLite> extends Array<T> {
  // Increased on every change made through the overrides below.
  private long modificationCount;

  @Override public void clear() {
    super.clear();
    modificationCount++;
  }

  @Override public void add(T value) {
    super.add(value);
    modificationCount++;
  }

  @Override public void addAll(T... values) {
    super.addAll(values);
    modificationCount++;
  }
}
