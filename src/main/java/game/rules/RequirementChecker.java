/*
 * Decides whether game requirements hold for the current client state. The caller passes in a
 * clock and a random source, so any time or chance check depends on them. isRequirementMet
 * dispatches on the requirement's case and then applies negation. areAllRequirementsMet combines a
 * list with AND. REQUIREMENT_OR recurses through groups, where each group is an AND list evaluated
 * by isRequirementMet, so negation applies at every nesting level.
 */
package game.rules;

import client.GameClient;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;

import entity.ChatPhrase;
import entity.ItemEntry;

import inventory.InventoryProtos.Container.Slot;

import proto.TileGrid;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import model.EventProto.Event;
import proto.Items.Item;
import model.PetProto;
import model.QuestProgressProto.QuestLog.QuestProgress;

import quest.QuestProto.QuestState;

import requirement.RequirementProto.Requirement;
import requirement.RequirementProto.Requirement.QuestRequirement.Operator;

import time.Clock;

public class RequirementChecker {
    
    private static boolean hasMountOfType(Requirement.UsingMount mount, GameClient gameClient) {
        // Only the mount id is compared with the character's current mount id.
        return gameClient.getCharacter().getMountId() == mount.getMountId();
    }
    
    /**
     * Returns the raw check result before negation; the two public methods are the only callers
     * that apply negated.
     */
    private static boolean checkRequirement(Requirement requirement, GameClient client, Clock clock, Random random) {
        switch (requirement.getRequirementCase()) {
            case LEVEL:
                return checkLevel(requirement.getLevel(), client.getCharacter().getLevel());
            case QUEST:
                return checkQuest(requirement.getQuest(), client.getQuests(), clock);
            case IS_PREMIUM:
                return client.getCharacter().isPremium();
            case EVENT_ACTIVE:
                return isEventActive(requirement.getEventActive(), client.getEvents(), clock);
            case WITH_EQUIPMENT:
                return hasEquipment(requirement.getWithEquipment().getItemId(), client.getEquipment());
            case CONTAINS_ITEM_IN_CONTAINER:
                return hasItemInContainer(requirement.getContainsItemInContainer(), client);
            case TIME_OF_DAY:
                return checkTimeOfDay(requirement.getTimeOfDay().getMinutesList(), clock);
            case HAS_AT_LEAST_GOLD_AMOUNT:
                // Gold equal to the amount passes.
                return client.getGold() >= requirement.getHasAtLeastGoldAmount().getAmount();
            case HAS_FREE_SLOT_IN_CONTAINER:
                return hasFreeSlot(requirement.getHasFreeSlotInContainer(), client);
            case CONTAINS_WORN_ITEM_IN_BACKPACK:
                return hasWornItem(requirement.getContainsWornItemInBackpack(), client.getBackpack());
            case LAST_PHRASE_ON_LOCAL_CHAT:
                // The last phrase may be null when nothing has been said, and checkLastPhrase
                // treats that as not met.
                return checkLastPhrase(requirement.getLastPhraseOnLocalChat(), client.getChat().getLocalChannel().getLastPhrase(), clock);
            case EXECUTED_FROM_POSITION:
                return isPositionMatch(requirement.getExecutedFromPosition(), client.getExecutionPosition());
            case HEALTH:
                return checkHealth(requirement.getHealth(), client.getCharacter().getHealth());
            case RANDOM:
                return checkRandom(requirement.getRandom(), random);
            case REQUIREMENT_OR:
                return checkAnyOf(requirement.getRequirementOr(), client, clock, random);
            case EXPERIMENT_GROUP:
                return isExperimentGroup(requirement.getExperimentGroup(), client);
            case HAS_AT_LEAST_REPUTATION_COINS_AMOUNT:
                // Inclusive, like the gold check.
                return client.getReputationCoins() >= requirement.getHasAtLeastReputationCoinsAmount().getAmount();
            case USING_MOUNT:
                return hasMountOfType(requirement.getUsingMount(), client);
            case PET_POINTS:
                return checkPetPoints(requirement.getPetPoints(), client);
            case PLAYER_AGE:
                return checkPlayerAge(requirement.getPlayerAge(), client.getCreationTime(), clock);
        }
        // Any case without a branch, including an unset requirement, counts as met; if such a
        // requirement is negated, it therefore fails.
        return true;
    }
    
    // A negated requirement is met when its check fails.
    public static boolean isRequirementMet(Requirement requirement, GameClient client, Clock clock, Random random) {
        return checkRequirement(requirement, client, clock, random) != requirement.getNegated();
    }
    
    /**
     * Stops at the first failure, so later requirements are not evaluated and later RANDOM checks
     * draw no numbers; an empty list is met.
     */
    public static boolean areAllRequirementsMet(List<Requirement> requirements, GameClient client, Clock clock, Random random) {
        for (int i = 0; i < requirements.size(); ++i) {
            if (!isRequirementMet(requirements.get(i), client, clock, random)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * EQUAL requires the quest's completed flag to be true and NOT_EQUAL requires it to be false.
     * The reference's own completed value is not read, and every other operator fails.
     */
    private static boolean checkCompletedState(QuestState state, Operator operator) {
        if (operator == Operator.EQUAL) {
            return state.getCompleted();
        }
        if (operator == Operator.NOT_EQUAL) {
            return !state.getCompleted();
        }
        return false;
    }
    
    private static boolean hasItemInContainer(Requirement.ContainsItem requirement, GameClient client) {
        // Any container other than BACKPACK reads the depot.
        IntMap<Item> items = requirement.getContainer() == Requirement.ContainsItem.ItemContainer.BACKPACK ? client.getBackpack() : client.getDepot();
        boolean includeEquipped = requirement.getIncludeEquipped();
        // The two negations cancel out, so the last argument to countUsable equals allowUnusable.
        boolean ignoreUnusable = !requirement.getAllowUnusable();
        // A count equal to the required count passes.
        return InventoryOps.countUsable(requirement.getItemId(), items.values(), includeEquipped, !ignoreUnusable) >= requirement.getCount();
    }
    
    /**
     * Looks only in the backpack. An item counts when its id matches and
     * ItemEquality.hasNoAttributes reports false for it.
     */
    private static boolean hasWornItem(Requirement.ContainsWornItem requirement, IntMap<Item> backpack) {
        for (Item item : backpack.values()) {
            if (item.getItemId() == requirement.getItemId() && !ItemEquality.hasNoAttributes(item))
                return true;
        }
        return false;
    }
    
    // Active while the event has not ended and ends within the required number of seconds.
    private static boolean isEventActive(Requirement.EventActive requirement, IntMap<Event> events, Clock clock) {
        // An unknown event id yields the default event, whose end time is 0; the remaining time is
        // then negative and the check fails.
        Event event = events.get(requirement.getEventId(), Event.getDefaultInstance());
        long secondsUntilEnd = event.getEndTime() - TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
        // Both bounds are strict: with end 1000 and now 900 seconds, 100 remains, which passes a
        // limit of 300 but fails a limit of 100.
        return secondsUntilEnd > 0 && secondsUntilEnd < requirement.getMaxSecondsLeft();
    }
    
    // Only the coordinates set in the requirement are compared.
    private static boolean isPositionMatch(Requirement.ExecutedFromPosition requirement, TileGrid.Creature pos) {
        TileGrid.Creature refPos = requirement.getPosition();
        // An unset coordinate acts as a wildcard, so a reference with no coordinates set matches
        // every position.
        if (refPos.hasX() && refPos.getX() != pos.getX())
            return false;
        if (refPos.hasY() && refPos.getY() != pos.getY())
            return false;
        if (refPos.hasZ() && refPos.getZ() != pos.getZ())
            return false;
        return true;
    }
    
    private static boolean isExperimentGroup(Requirement.ExperimentGroup requirement, GameClient client) {
        return client.getExperimentGroup() == requirement.getGroup();
    }
    
    /**
     * The backpack side uses the capacity left and the backpack items. Any other container uses
     * the storage limit and the depot. The free-slot count from InventoryOps.slotsBelow must reach
     * the required count.
     */
    private static boolean hasFreeSlot(Requirement.FreeSlot requirement, GameClient client) {
        Requirement.FreeSlot.SlotContainer container = requirement.getContainer();
        boolean isBackpack = container == Requirement.FreeSlot.SlotContainer.BACKPACK;
        int limit = isBackpack ? InventoryOps.capacityLeft(client) : InventoryOps.storageLimit(client);
        IntMap<Item> items = isBackpack ? client.getBackpack() : client.getDepot();
        int freeSlots = InventoryOps.slotsBelow(items, limit);
        return freeSlots >= requirement.getCount();
    }
    
    private static boolean checkHealth(Requirement.Health requirement, int health) {
        // Both comparisons include the boundary; any other comparison counts as met.
        switch (requirement.getComparison()) {
            case EQUAL_OR_LESS_THAN:
                return health <= requirement.getValue();
            case EQUAL_OR_GREATER_THAN:
                return health >= requirement.getValue();
        }
        return true;
    }
    
    /**
     * Matches the item id in any equipment slot; no equipment means not met.
     */
    private static boolean hasEquipment(int itemId, ObjectMap<Slot, ItemEntry> equipment) {
        for (ItemEntry entry : equipment.values()) {
            if (entry.getItemId() == itemId)
                return true;
        }
        return false;
    }
    
    private static boolean checkItemsCount(QuestState state, int count, Operator operator) {
        return compareValues(state.getStateCase(), QuestState.StateCase.ITEMS_COUNT, state.getItemsCount(), count, operator);
    }
    
    private static boolean checkLastPhrase(Requirement.LastPhrase requirement, ChatPhrase phrase, Clock clock) {
        // No phrase at all fails before any text comparison.
        if (phrase == null)
            return false;
        // The text must equal the phrase ignoring case, with no trimming or partial matching.
        if (!phrase.getText().equalsIgnoreCase(requirement.getPhrase()))
            return false;
        // Without a time window, a matching phrase of any age passes.
        if (!requirement.hasWithinSeconds())
            return true;
        long millisSinceUse = clock.currentTimeMillis() - phrase.getTimestamp();
        // The window in seconds is compared in milliseconds: 5 seconds allows 5000 ms, so a phrase
        // said 4200 ms ago passes.
        return millisSinceUse <= requirement.getWithinSeconds() * 1000L;
    }
    
    private static boolean checkLevel(Requirement.Level requirement, int level) {
        // Same rule as checkHealth: boundaries pass, and other comparisons count as met.
        switch (requirement.getComparison()) {
            case EQUAL_OR_LESS_THAN:
                return level <= requirement.getValue();
            case EQUAL_OR_GREATER_THAN:
                return level >= requirement.getValue();
        }
        return true;
    }
    
    private static boolean checkMonstersCount(QuestState state, int count, Operator operator) {
        return compareValues(state.getStateCase(), QuestState.StateCase.MONSTERS_COUNT, state.getMonstersCount(), count, operator);
    }
    
    // When the state holds a different kind of value, only NOT_EQUAL holds.
    private static boolean compareValues(QuestState.StateCase type, QuestState.StateCase expectedType, int stateValue, int value, Operator operator) {
        // For example, a reference items count checked against a state that holds a monsters count
        // passes for NOT_EQUAL and fails for every other operator.
        if (type != expectedType) {
            return operator == Operator.NOT_EQUAL;
        }
        switch (operator) {
            case EQUAL:
                return stateValue == value;
            case NOT_EQUAL:
                return stateValue != value;
            case EQUAL_OR_GREATER_THAN:
                return stateValue >= value;
            case EQUAL_OR_LESS_THAN:
                return stateValue <= value;
            // With state 0b0110 and value 0b0010, the AND gives 0b0010, so BITWISE_AND_EQUALS
            // holds, meaning every bit of value is set. BITWISE_AND_NOT_EQUALS holds when at least
            // one bit of value is missing.
            case BITWISE_AND_NOT_EQUALS:
                return (stateValue & value) != value;
            case BITWISE_AND_EQUALS:
                return (stateValue & value) == value;
        }
        // Operators without a branch, such as NO_OP, fail here; checkQuest handles NO_OP before
        // reaching this point.
        return false;
    }
    
    private static boolean checkPetPoints(Requirement.PetPoints requirement, GameClient client) {
        // Sums the table points for every pet's level; with no pets the sum is 0, which still
        // meets a requirement of 0 points.
        int points = 0;
        for (PetProto.PetCollection.Pet pet : client.getPets().values())
            points += PetPointsTable.pointsFor(pet.getLevel());
        return points >= requirement.getPoints();
    }
    
    private static boolean checkPlayerAge(Requirement.PlayerAge requirement, long joinedTime, Clock clock) {
        // The creation time is treated as epoch seconds, and the required hours are converted to
        // seconds, so 24 hours needs an age of at least 86400.
        long playerAge = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()) - joinedTime;
        return playerAge >= TimeUnit.HOURS.toSeconds(requirement.getHours());
    }
    
    private static boolean checkQuest(Requirement.QuestRequirement requirement, IntMap<QuestProgress> quests, Clock clock) {
        // A quest the player has never had yields default progress, with accepted time 0, zero
        // completions and an unset state. An accepted time of 0 makes the elapsed time the whole
        // epoch, so the time gate passes.
        QuestProgress progress = quests.get(requirement.getQuestId(), QuestProgress.getDefaultInstance());
        QuestState state = progress.getState();
        QuestState reference = requirement.getState();
        Operator operator = requirement.getOperator();
        // Clamped to 0, so an accepted time in the future counts as just accepted rather than as a
        // negative age.
        long timeSinceAccepted = Math.max(0, TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()) - progress.getAcceptedTime());
        // For example, a minimum of 60 seconds fails when the quest was accepted 30 seconds ago.
        if (timeSinceAccepted < requirement.getMinSecondsSinceAccepted())
            return false;
        if (progress.getTimesCompleted() < requirement.getMinTimesCompleted())
            return false;
        // NO_OP applies only the time and completion gates and ignores the state.
        if (operator == Operator.NO_OP)
            return true;
        // The reference state's case decides which comparison runs; the player's state is then
        // checked against it.
        switch (reference.getStateCase()) {
            case STATE_VALUE:
                return checkStateValue(state, reference.getStateValue(), operator);
            case ITEMS_COUNT:
                return checkItemsCount(state, reference.getItemsCount(), operator);
            case MONSTERS_COUNT:
                return checkMonstersCount(state, reference.getMonstersCount(), operator);
            case STATE_NOT_SET:
                return checkStateNotSet(state, operator);
            case COMPLETED:
                return checkCompletedState(state, operator);
        }
        return false;
    }
    
    private static boolean checkRandom(Requirement.RandomChance requirement, Random random) {
        // nextDouble is in [0, 1), so a probability of 1 always passes. Each evaluation draws
        // exactly one number.
        return random.nextDouble() <= requirement.getProbability();
    }
    
    /**
     * An empty group is met.
     */
    private static boolean checkAllOf(Requirement.RequirementOr.RequirementGroup all, GameClient client, Clock clock, Random random) {
        for (int i = 0; i < all.getRequirementsList().size(); ++i) {
            if (!isRequirementMet(all.getRequirementsList().get(i), client, clock, random))
                return false;
        }
        return true;
    }
    
    /**
     * Groups are tried in order and the first fully met group ends the search, so later groups
     * draw no random numbers. No groups means not met.
     */
    private static boolean checkAnyOf(Requirement.RequirementOr requirements, GameClient client, Clock clock, Random random) {
        for (int i = 0; i < requirements.getGroupsCount(); ++i) {
            if (checkAllOf(requirements.getGroups(i), client, clock, random))
                return true;
        }
        return false;
    }
    
    private static boolean checkStateValue(QuestState state, int stateValue, Operator operator) {
        return compareValues(state.getStateCase(), QuestState.StateCase.STATE_VALUE, state.getStateValue(), stateValue, operator);
    }
    
    // Matches against the current minute of the hour.
    private static boolean checkTimeOfDay(List<Integer> minutes, Clock clock) {
        // Derived from the clock's epoch milliseconds. With the minutes list [0, 30], a time of 30
        // minutes past the hour passes; entries outside 0 to 59 never match.
        long minuteOfHour = TimeUnit.MILLISECONDS.toMinutes(clock.currentTimeMillis()) % 60;
        for (int i = 0; i < minutes.size(); ++i) {
            if (minutes.get(i) == minuteOfHour)
                return true;
        }
        return false;
    }
    
    /**
     * EQUAL passes only when the player's state has no value set, and NOT_EQUAL only when it has
     * one; other operators fail.
     */
    private static boolean checkStateNotSet(QuestState state, Operator operator) {
        if (operator == Operator.EQUAL) {
            return state.getStateCase() == QuestState.StateCase.STATE_NOT_SET;
        }
        if (operator == Operator.NOT_EQUAL) {
            return state.getStateCase() != QuestState.StateCase.STATE_NOT_SET;
        }
        return false;
    }
}
