/*
 * Maps a pet's level to points, clamping the level into the table: level −2 gives 0 and level 9
 * gives 10.
 */
package game.rules;

public class PetPointsTable {
    // Points a pet is worth at levels 0 to 5; higher levels keep the last value.
    private static final int[] points = {0, 1, 2, 4, 7, 10};

    public static int pointsFor(int level) {
        return points[Math.max(0, Math.min(level, points.length - 1))];
    }
}
