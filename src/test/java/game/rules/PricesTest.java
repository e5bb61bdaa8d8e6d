/*
 * Checks the pricing and progress formulas: scaling by rarity and level, gear costs, capacity
 * packed from core stats, bonus tables, small cost helpers, quest rewards and costs, and bestiary
 * stages. Every expectation is a fixed number, so changing a formula shows up here as a failed
 * comparison.
 */
package game.rules;

import static org.junit.Assert.*;
import static game.rules.LootCalculator.*;
import static game.rules.ItemScaling.*;
import static game.rules.ProgressCalculator.*;

import b4.Catalog;
import b5.Quests.Quest;
import bestiary.Bestiary.*;
import catalog.Registry;
import com.badlogic.gdx.utils.Array;
import gear.GearData.*;
import j5.Conditions.Condition;
import k5.QuestLog.Entry;
import loot.Loot.RarityInfo.Rarity;
import model.BonusProto.Bonus;
import org.junit.Test;
import proto.Inventory.*;
import proto.Items.*;

public class PricesTest {
    private static Monster monster(int level, int minimum, boolean eligible, boolean unique) {
        return new Monster(new Profile(level), new Thresholds(minimum), eligible, unique);
    }

    @Test
    public void scalingAndGearPrices() {
        // A legendary item at level 8 gives 3 with 1350 and 0 with 900. A rare item at level 12
        // with 0 gives 10.
        assertEquals(3, getEffectiveLevel(Rarity.LEGENDARY, 8, 1350));
        assertEquals(0, getEffectiveLevel(Rarity.LEGENDARY, 8, 900));
        assertEquals(10, getEffectiveLevel(Rarity.RARE, 12, 0));
        // A positive base of 100 is doubled for a relic at level 10, while a negative base of -5
        // comes back unchanged.
        assertEquals(200, applyScale(100, Rarity.RELIC, 10, 0));
        assertEquals(-5, applyScale(-5, Rarity.RELIC, 10, 0));
        // The expected legendary multiplier at level 12 is 1.5 / 0.75 times the fourth root of 6,
        // allowing for floating-point error.
        assertEquals(1.5 / 0.75 * Math.pow(6, 0.25), getScaledMultiplier(Rarity.LEGENDARY, 12), 1e-9);
        Gear gear = new Gear(Rarity.UNCOMMON, new Pricing(3), 95);
        assertEquals(6 * 3000, getTotalCostUpTo(gear, 3));
        assertEquals(47, scaleByRarity(gear));
        assertEquals(1, getMinimumCount(gear));
        Item item = Item.newBuilder().setAttributes(ItemAttributes.newBuilder().setCore(
                ItemAttributes.Core.newBuilder().setStrength(5).setDexterity(4).setIntelligence(3))).build();
        // Core stats of 5, 4 and 3 give 40,000 for one capacity and 70,000 in total.
        assertEquals(70_000, calculateTotalCapacity(item));
        assertEquals(40_000, calculateCapacity(item));
        Item strong = Item.newBuilder().setAttributes(ItemAttributes.newBuilder().setCore(
                ItemAttributes.Core.newBuilder().setStrength(255))).build();
        assertEquals(163_840_000L, calculateCapacity(strong));
        // The total adds 37 times about 1.6e8, which is more than an int can hold, so the results
        // are longs.
        assertEquals(163_830_000L + 37 * 163_840_000L, calculateTotalCapacity(strong));
    }

    @Test
    public void bonusLookupsTakeTheFirstMatch() {
        Bonus a = Bonus.newBuilder().setValue(4).setTarget(Bonus.Target.SELF).setName("x").build();
        Bonus b = Bonus.newBuilder().setValue(-2).setTarget(Bonus.Target.PARTY).setGroup(0).setName("x").build();
        // Both bonuses are named "x". The table's second argument, 5399, is reported as 1 hour.
        ItemBonusTable table = new ItemBonusTable(Array.with(a, b), 5399);
        assertEquals(1, table.getHours());
        // A lookup by name returns the first match (4, not -2), and a null name gives 0. Only b
        // matches group 0.
        assertEquals(4, table.getValueByName("x"));
        assertEquals(0, table.getValueByName(null));
        assertEquals(-2, table.getValueForGroup(0));
        // A list with PARTY alone finds no value, but adding SELF does.
        assertFalse(table.hasAnyValue(Array.with(Bonus.Target.PARTY)));
        assertTrue(table.hasAnyValue(Array.with(Bonus.Target.PARTY, Bonus.Target.SELF)));
    }

    @Test
    public void smallFormulas() {
        assertEquals(1200, CostFormulas.scaledCost(3, 2));
        assertEquals(0, CostFormulas.cumulativeCost(3, 0));
        assertEquals(900, CostFormulas.cumulativeCost(3, 2));
        // 999 less 15% is 849.15, and the expected 850 shows the result is a whole number rounded
        // up.
        assertEquals(850, DiscountCalculator.applyPercentDiscount(999, 15));
        assertEquals(2, ThresholdMultiplier.multiplierFor(10, 25));
        assertEquals(1, ThresholdMultiplier.multiplierFor(0, 99));
    }

    @Test
    public void questRewardsAndProgress() {
        Condition kills = Condition.newBuilder().setType(Condition.Type.MONSTERS_COUNT).setMonstersCount(3).build();
        Quest quest = Quest.newBuilder().setRewardBase(1000).setCostBase(7).setMultiplierEnabled(true)
                .addObjective(Quest.Objective.newBuilder().setCondition(kills.toBuilder().setMonstersCount(2)))
                .addObjective(Quest.Objective.newBuilder().setCondition(kills))
                .setMonsterTarget(Quest.MonsterTarget.newBuilder().setTargetId(5).setCount(4)).build();
        Entry.Progress progress = Entry.Progress.newBuilder().setCondition(kills).setAmount(2).build();
        Catalog catalog = new Catalog();
        catalog.put(5, monster(1, 0, true, false));
        // Progress on the three-kill condition matches the second objective, not the first, which
        // asks for two kills.
        assertSame(quest.getObjective(1), findMatchingCondition(quest, progress));
        assertEquals(10_000, calculateReward(quest, 50, true, false, progress, catalog));
        assertEquals("3/40", describeRequirement(quest, true, progress, catalog));
        assertEquals(1000, calculateReward(quest.toBuilder().setCapped(true).build(), 50, false, false, progress, catalog));
        // Expected 21, the cost base 7 times the triple multiplier 3.
        assertEquals(21, calculateCost(quest.toBuilder().setTripleMultiplier(3).build(), false, null, catalog));
        catalog.put(5, monster(1, 0, true, true));
        // When the monster is unique, the multiplier falls to 1.
        assertEquals(1, calculateMultiplier(quest, true, progress, catalog));
        // Without progress, the default objective is returned instead of null.
        assertEquals(Quest.Objective.getDefaultInstance(), findMatchingCondition(quest, null));
        // The clock reads 86,401,000 + 1000 ms.
        time.Clock clock = new time.Clock() { public long currentTimeMillis() { return 86_401_000L + 1000; } };
        // A last update of 1 counts as stale, while progress with no last update set does not.
        assertTrue(isStale(progress.toBuilder().setLastUpdate(1).build(), clock));
        assertFalse(isStale(progress, clock));
    }

    @Test
    public void bestiaryStagesAndThresholds() {
        assertEquals(2, BestiaryProgress.getLevelsReached(50, 250));
        assertEquals(5000, BestiaryProgress.getCostForCount(150, 3));
        Registry registry = new Registry();
        registry.put(1, monster(50, 0, true, false));
        registry.put(2, monster(2500, 300, false, false));
        Bag bag = new Bag();
        // Slots point at registry ids 1, 2 and 1. Only monster 1 is eligible, and it counts once
        // even though two slots point at it.
        bag.getSlots().addAll(new Slot(1, 1000), new Slot(2, 300), new Slot(1, 49));
        assertEquals(3, BestiaryProgress.getTotalScore(bag, registry));
        assertEquals(1, ThresholdRules.countEligible(bag, registry));
    }
}
