/*
 * Turns experience into a level with a square root.
 */
package rules;

public class Levels {
    /** Level n needs 100 * (n - 1)^2 experience: 0 gives 1, 100 gives 2, 400 gives 3. */
    public static int fromExperience(long experience) {
        // Negative experience counts as zero. 250 gives 1 plus sqrt(2.5) truncated to 1, which is
        // level 2.
        return 1 + (int) Math.sqrt(Math.max(0, experience) / 100.0);
    }
}
