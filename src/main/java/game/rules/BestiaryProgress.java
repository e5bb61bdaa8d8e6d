/*
 * Scores bestiary progress from the counts in bag slots. A monster's level picks a base step of
 * 10, 50 or a multiple of 100, and each further stage needs ten times the count of the stage
 * before, up to three stages. The stages reached become a score per slot, which getTotalScore sums
 * across a bag, and the same step sets the cost of each stage. It also holds small fixed rules for
 * stamina and tier durations.
 */
package game.rules;

import bestiary.Bestiary.Monster;
import catalog.Registry;
import proto.Inventory.Bag;
import proto.Inventory.Slot;

public class BestiaryProgress {

    /**
     * Three stages score 3, two score 1, and one or none score 0.
     */
    public static int getMatchScore(Monster monster, Slot slot) {
        int reached = getLevelsReached(monster.getProfile().getLevel(), slot.getCount());

        if (reached == 3) return 3;
        if (reached == 2) return 1;
        return 0;
    }

    public static int getTotalScore(Bag bag, Registry catalogue) {
        int score = 0;

        for (Slot slot : bag.getSlots()) {
            // The slot's item id is used as the key into the catalogue.
            Monster monster = catalogue.get(slot.getItemId());
            score += getMatchScore(monster, slot);
        }

        return score;
    }

    /**
     * Counts 1 to 3 cost step × 10^(count − 1), so level 150 gives 50, 500 and 5000.
     */
    public static int getCostForCount(int level, int count) {
        if (count == 0 || count > 3) {
            return 0;
        }

        int cost = getLevelStep(level);

        for (int i = 0; i < count - 1; i++) {
            cost *= 10;
        }

        return cost;
    }

    public static int getStaminaGain(int multiplier) {
        // The gain grows linearly, so a multiplier of 3 gives 15.
        return 5 * multiplier;
    }

    /**
     * Level 50 with count 250 reaches two stages: 250 passes 10 and 100 but not 1000.
     */
    public static int getLevelsReached(int level, long count) {
        int step = getLevelStep(level);
        int reached = 0;

        // Each further stage needs ten times the previous count, up to three stages
        while (count >= step && reached < 3) {
            // Level 150 with count 5000 passes 50, 500 and 5000, so the loop stops at the cap of
            // three even though step has grown to 50000.
            reached++;
            step *= 10;
        }

        return reached;
    }

    /**
     * From level 500 up the step is 100 × (level / 1000 + 1), so levels 500 to 999 give 100 and
     * level 2500 gives 300.
     */
    private static int getLevelStep(int level) {
        if (level < 100) {
            return 10;
        } else if (level < 500) {
            return 50;
        } else {
            int tier = level / 1000;
            return 100 * (tier + 1);
        }
    }

    public static int getTierDuration(int tier) {
        // Only tiers 1 to 3 have a duration; any other tier gives 0.
        switch (tier) {
            case 1: return 5;
            case 2: return 15;
            case 3: return 60;
        }
        return 0;
    }

    public static int getStaminaBonus(int staminaLevel) {
        return 5 * staminaLevel;
    }
}
