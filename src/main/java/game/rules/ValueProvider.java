/*
 * Supplies a value of type T on each call to get.
 */
package game.rules;

public interface ValueProvider<T> {
    T get();
}
