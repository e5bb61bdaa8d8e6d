/*
 * Counts inventory slots whose catalogue monster is eligible and whose amount reaches that
 * monster's threshold.
 */
package game.rules;

import bestiary.Bestiary.Monster;
import catalog.Registry;
import proto.Inventory.Bag;
import proto.Inventory.Slot;

public class ThresholdRules {

    public static int getRequiredCount(Monster monster) {
        int configured = monster.getThresholds().getMinimum();

        // A configured minimum of 0 is replaced by 50, so such a monster needs 50.
        return configured == 0 ? 50 : configured;
    }

    public static int countEligible(Bag bag, Registry catalogue) {
        int count = 0;

        // Each slot counts separately, so two qualifying slots of the same item add 2.
        for (Slot slot : bag.getSlots()) {
            Monster monster = catalogue.get(slot.getItemId());

            if (!monster.isEligible()) {
                continue;
            }

            if (meetsThreshold(monster, slot.getCount())) {
                count++;
            }
        }

        return count;
    }

    public static boolean meetsThreshold(Monster monster, long collected) {
        return collected >= getRequiredCount(monster);
    }
}
