package game.rules;

import time.Clock;

import b4.Catalog;

import b5.Quests.Quest;

import j5.Conditions.Condition;

import k5.QuestLog.Entry;

import java.util.concurrent.TimeUnit;

public class ProgressCalculator {

    /**
     * Last update is in epoch seconds, and 0 means never updated, which is never stale. An entry
     * is stale once more than 86400 seconds (one day) have passed, e.g. at 86401 seconds.
     */
    public static boolean isStale(Entry.Progress progress, Clock clock) {
        // Truncates milliseconds to seconds so it compares in the same unit as getLastUpdate.
        final long time = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
        return progress.getLastUpdate() > 0 && (time - progress.getLastUpdate() > TimeUnit.DAYS.toSeconds(1));
    }

    /**
     * Function checks if objective matches condition.
     * Depending on type of objective there are different rules what compare.
     * STATE_VALUE matches only if value are identical.
     * Finally returns true if types of quest and condition are identical and objective is matching.
     */
    private static boolean matchesCondition(Quest.Objective objective, Condition condition) {
        final Condition objectiveCondition = objective.getCondition();
        if (objectiveCondition.getType() != condition.getType()) {
            return false;
        }

        // COMPLETED matches any other COMPLETED condition without comparing values.
        switch (objectiveCondition.getType()) {
            case ITEMS_COUNT:
                return objectiveCondition.getItemsCount() == condition.getItemsCount();
            case MONSTERS_COUNT:
                return objectiveCondition.getMonstersCount() == condition.getMonstersCount();
            case STATE_VALUE:
                return objectiveCondition.getStateValue() == condition.getStateValue();
            case COMPLETED:
                return true;
            case STATE_NOT_SET: // quest progress cannot have STATE_NOT_SET condition, but objectives in quest can.
            default:
                return false;
        }
    }

    /**
     * Returns the first objective whose condition is STATE_NOT_SET, or the default objective if
     * there is none.
     */
    private static Quest.Objective findUnsetCondition(Quest quest) {
        for (int i = 0; i < quest.getObjectiveCount(); i++) {
            final Quest.Objective objective = quest.getObjective(i);
            if (objective.getCondition().getType() == Condition.Type.STATE_NOT_SET) {
                return objective;
            }
        }
        return Quest.Objective.getDefaultInstance();
    }

    /**
     * The first objective in quest order that matches the progress condition wins. If none
     * matches, this falls back to the first unset objective, then to the default objective. Null
     * progress or an unset progress condition always yields the default.
     */
    public static Quest.Objective findMatchingCondition(Quest quest, Entry.Progress progress) {
        if (progress == null || progress.getCondition().getType() == Condition.Type.STATE_NOT_SET) {
            return Quest.Objective.getDefaultInstance();
        }
        for (int i = 0; i < quest.getObjectiveCount(); i++) {
            final Quest.Objective objective = quest.getObjective(i);
            if (matchesCondition(objective, progress.getCondition())) {
                return objective;
            }
        }
        return findUnsetCondition(quest);
    }

    public static long calculateReward(Quest quest, int level,
                                       boolean hasDoubleExp, boolean iron,
                                       Entry.Progress progress, Catalog catalog) {
        // calculateMultiplier only returns 1 or 10, so this branch is the 10x case.
        final int multiplier = calculateMultiplier(quest, hasDoubleExp, progress, catalog);
        if (multiplier > 1) {
            return quest.getRewardBase() * multiplier;
        }
        // Example: base 1000 at level 50 gives 1000*50/25 = 2000, under the cap of 40000*50, and
        // halved gives 1000. The long cast makes the product and division run in long.
        if (quest.getCapped() && !iron) {
            return Math.min(quest.getRewardBase() * (long) level / 25, 40000L * level) / 2;
        }
        // This is base times 3 in the triple case, else base times 1.
        return quest.getRewardBase() * calculateTripleMultiplier(quest, progress);
    }

    public static long calculateCost(Quest quest, boolean hasDoubleExp, Entry.Progress progress, Catalog catalog) {
        final long multiplier = calculateMultiplier(quest, hasDoubleExp, progress, catalog);
        if (multiplier > 1) {
            return quest.getCostBase() * multiplier;
        }
        // Same 10x, triple or single scheme as calculateReward, without the level cap.
        return (long) quest.getCostBase() * calculateTripleMultiplier(quest, progress);
    }

    public static String describeProgress(Quest quest, Entry.Progress progress) {
        final Condition condition = progress.getCondition();
        // Only repeatable quests show their state value; everything else gives an empty string.
        if (condition.hasStateValue() && quest.getSettings().getRepeatable()) {
            return Integer.toString(condition.getStateValue());
        }
        return "";
    }

    public static String describeRequirement(Quest quest, boolean hasDoubleExp,
                                             Entry.Progress progress, Catalog catalog) {
        final Condition condition = progress.getCondition();
        final int multiplier = calculateMultiplier(quest, hasDoubleExp, progress, catalog);
        switch (condition.getType()) {
            case ITEMS_COUNT: {
                // Shown as "current/target" with the target scaled by the multiplier: 3 of 5 items
                // at multiplier 10 gives "3/50".
                int amount = quest.getItemTarget().getAmount() * multiplier;
                return condition.getItemsCount() + "/" + amount;
            }
            case MONSTERS_COUNT: {
                int amount = quest.getMonsterTarget().getCount() * multiplier;
                return condition.getMonstersCount() + "/" + amount;
            }
            case STATE_VALUE:
                return "";
            case COMPLETED:
            case STATE_NOT_SET:
            default:
                return "";
        }
    }

    /**
     * Triple applies only when the quest has a triple multiplier and the progress is null, has
     * amount 0, or has amount 1 with an optional condition. In those cases calculateMultiplier
     * always returns 1.
     */
    private static int calculateTripleMultiplier(Quest quest, Entry.Progress progress) {
        final boolean tripleEnableAmount = progress == null || progress.getAmount() == 0 ||
                (progress.getAmount() == 1 && progress.getCondition().getOptional());
        if (quest.hasTripleMultiplier() && tripleEnableAmount) {
            return 3;
        }
        return 1;
    }

    public static int calculateMultiplier(Quest quest, boolean hasDoubleExp,
                                          Entry.Progress progress, Catalog catalog) {
        // Returns only 1 or 10. Getting 10 needs double experience, a multiplier-enabled quest, an
        // progress with amount above 1 (or exactly 1 with a non-optional condition), and a
        // non-unique monster target.
        if (hasDoubleExp && quest.getMultiplierEnabled() && progress != null) {
            int multiplier = progress.getAmount();
            if (multiplier > 1 || (multiplier == 1 && !progress.getCondition().getOptional())) {

                // The catalog is consulted only when all earlier checks pass. The lookup always
                // uses the quest's monster target, whatever the progress's condition type.
                final boolean entityIsUnique = catalog.get(quest.getMonsterTarget().getTargetId()).isUnique();

                if (progress.getAmount() > 0 && !entityIsUnique) {
                    multiplier = 10;
                } else {
                    multiplier = 1;
                }
                return multiplier;
            }
            return 1;
        }
        return 1;
    }
}
