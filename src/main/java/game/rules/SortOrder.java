/*
 * Enum for the direction of a sort, descending or ascending.
 */
package game.rules;

public enum SortOrder {
    DESCENDING,
    ASCENDING
}
