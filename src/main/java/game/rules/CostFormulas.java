package game.rules;

public class CostFormulas {
    /**
     * Doubles per level: value 3 at level 2 gives 3 * 100 * 4 = 1200.
     */
    public static long scaledCost(int value, int level) {
        return value * 100L * (1L << level);
    }

    /**
     * The sum over all earlier levels: value 3 at level 2 gives 300 + 600 = 900.
     */
    public static long cumulativeCost(int value, int level) {
        return level == 0 ? 0L : scaledCost(value, level - 1) + cumulativeCost(value, level - 1);
    }
}
