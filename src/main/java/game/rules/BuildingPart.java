/*
 * The three places the player can stand relative to a building: outside, inside, or on the roof.
 */
package game.rules;

/** Where in a building the player stands. */
public enum BuildingPart {
    OUTSIDE,
    INSIDE,
    ROOF
}
