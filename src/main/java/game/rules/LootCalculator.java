/*
 * Integer rules for gear value, minimum counts and stat-based capacity, each branching on rarity
 * or on the sum of three core stats.
 */
package game.rules;

import gear.GearData.Gear;
import proto.Items.Item;

public class LootCalculator {

    /**
     * Integer division truncates, so a COMMON base value of 95 yields 9.
     */
    public static int scaleByRarity(Gear gear) {
        return switch (gear.getRarity()) {
            case COMMON -> gear.getBaseValue() / 10;
            case UNCOMMON -> gear.getBaseValue() / 2;
            default -> gear.getBaseValue();
        };
    }

    /**
     * The result is never below 1, so a COMMON base price under 100 still requires one.
     */
    public static int getMinimumCount(Gear gear) {
        return switch (gear.getRarity()) {
            case COMMON -> Math.max(1, gear.getPricing().getBasePrice() / 100);
            case UNCOMMON -> Math.max(1, gear.getPricing().getBasePrice() / 10);
            default -> Math.max(1, gear.getPricing().getBasePrice());
        };
    }

    /**
     * Adds one term for each started block of five stats, doubling from 10,000 and capped at
     * 163,840,000. For example, 12 stats run i = 0, 5, 10, giving 10,000 + 20,000 + 40,000 =
     * 70,000. Zero or negative stats give 0.
     */
    public static long calculateTotalCapacity(Item item) {
        var core = item.getAttributes().getCore();
        int totalStats = core.getStrength() + core.getDexterity() + core.getIntelligence();

        long total = 0;
        for (int i = 0; i < totalStats; i += 5) {
            total += Math.min(10_000L * (1L << Math.min(i / 5, 14)), 163_840_000L);
        }
        return total;
    }

    public static long calculateCapacity(Item item) {
        var core = item.getAttributes().getCore();
        int totalStats = core.getStrength() + core.getDexterity() + core.getIntelligence();
        // Only completed blocks count, so 12 stats give tier 2 and 40,000.
        int tier = totalStats / 5;
        // From tier 14 on, 10,000 << tier reaches the cap, so the shift stops there and cannot overflow.
        long base = 10_000L * (1L << Math.min(tier, 14));
        return Math.min(base, 163_840_000L);
    }
}
