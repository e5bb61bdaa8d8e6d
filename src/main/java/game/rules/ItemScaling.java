/*
 * Turns rarity and level into stat multipliers and computes gear prices. Level is capped first,
 * and for legendaries it is also limited by attributes. That level indexes a fixed table of rising
 * values, which is weighted per rarity and, for legendaries, multiplied by a root-based factor.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;

import gear.GearData.Gear;
import loot.Loot.RarityInfo.Rarity;
import proto.Items.Item;

public class ItemScaling {

    /**
     * Eleven entries: index 0 is 0.0, indexes 1 to 9 add 1/(2+2i) in turn (0.25, about 0.417,
     * 0.542 … 0.964), and index 10 is 1.0.
     */
    private static final Array<Double> multiplierTable = buildMultiplierTable();

    /**
     * Example: LEGENDARY at level 7 with 1350 attributes uses level 3, giving (1 + 0.542 × 0.5) ×
     * 1.476, about 1.88.
     */
    public static double getMultiplierAt(Rarity rarity, int level, int totalAttributes) {
        int effectiveLevel = getEffectiveLevel(rarity, level, totalAttributes);

        return getRarityMultiplier(rarity, effectiveLevel) * getLegendaryFactor(rarity, effectiveLevel);
    }

    /**
     * The cap of 10 matches the last table index. Legendaries below 1100 attributes are clamped to
     * level 0.
     */
    public static int getEffectiveLevel(Rarity rarity, int level, int totalAttributes) {
        int capped = Math.min(level, 10);

        if (rarity != Rarity.LEGENDARY) {
            return capped;
        }

        // Legendary levels are additionally limited by the total attributes
        int levelByAttributes = (totalAttributes - 1000) / 100;

        return Math.max(Math.min(capped, levelByAttributes), 0);
    }

    /**
     * Unlike getMultiplierAt, this applies no cap or attribute limit; only the table lookup clamps
     * levels above 10.
     */
    public static double getScaledMultiplier(Rarity rarity, int level) {
        return getRarityMultiplier(rarity, level) * getLegendaryFactor(rarity, level);
    }

    /**
     * Non-positive stats are returned unscaled, and positive results are truncated. For example,
     * 40 at COMMON level 2 gives 40 × 1.0417, which becomes 41.
     */
    public static int applyScale(int statValue, Rarity rarity, int level, int totalAttributes) {
        if (statValue <= 0) {
            return statValue;
        }

        return (int) (statValue * getMultiplierAt(rarity, level, totalAttributes));
    }

    public static long getPriceForCount(Gear gear, int count) {
        return getBaseCost(gear) * count;
    }

    /**
     * Sums getCostForLevel over levels 0 to index−1, which is base × index × (index+1) / 2. With
     * base 100 and index 3 that is 100 + 200 + 300 = 600, and an index of 0 or less gives 0.
     */
    public static long getTotalCostUpTo(Gear gear, int index) {
        long total = 0;

        for (int i = index; i > 0; i--) {
            total += getCostForLevel(gear, i - 1);
        }

        return total;
    }

    public static long getCostForLevel(Gear gear, int level) {
        return getBaseCost(gear) * (level + 1);
    }

    /**
     * The factor grows tenfold per rarity step, and RELIC shares RARE's factor. For example,
     * COMMON with base price 5 gives 500. Any other rarity costs 0.
     */
    private static long getBaseCost(Gear gear) {
        return switch (gear.getRarity()) {
            case COMMON -> gear.getPricing().getBasePrice() * 100L;
            case UNCOMMON -> gear.getPricing().getBasePrice() * 1_000L;
            case RARE, RELIC -> gear.getPricing().getBasePrice() * 10_000L;
            case LEGENDARY -> gear.getPricing().getBasePrice() * 100_000L;
            default -> 0L;
        };
    }

    private static double getRarityMultiplier(Rarity rarity, int level) {
        double base = multiplierTable.get(Math.min(level, multiplierTable.size - 1));

        return switch (rarity) {
            case COMMON -> 1.0 + base * 0.1;
            case UNCOMMON -> 1.0 + base * 0.25;
            case RARE, LEGENDARY -> 1.0 + base * 0.5;
            case RELIC -> 1.0 + base;
            default -> 1.0;
        };
    }

    /**
     * Fourth root of half the level, divided by 0.75: level 1 gives about 1.12 and level 10 about
     * 1.99. Level 0 is set to 1 because the formula would give 0 there.
     */
    private static double getLegendaryFactor(Rarity rarity, int level) {
        if (rarity != Rarity.LEGENDARY) {
            return 1.0;
        }

        if (level == 0) {
            return 1.0;
        }

        return Math.pow(0.5 * level, 0.25) / 0.75;
    }

    public static int getAttributeValue(Item item) {
        return item.getAttributes().getCore().getEndurance();
    }

    private static Array<Double> buildMultiplierTable() {
        Array<Double> table = new Array<>();

        table.add(0.0);

        // Each step adds a shrinking increment, capped at 1.0
        for (int i = 1; i < 10; i++) {
            double next = Math.min(1.0, table.get(table.size - 1) + 1.0 / (2 + 2 * i));

            table.add(next);
        }

        table.add(1.0);

        return table;
    }
}
