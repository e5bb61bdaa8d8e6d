/*
 * Checks RequirementChecker against a GameClient that each test fills, a clock that returns the
 * field now in milliseconds, and a seeded Random. The builders fix the quest id at 7 in both the
 * requirement and the stored progress, so the two always refer to the same quest. Times stored on
 * the client are in seconds and are compared with now / 1000.
 */
package game.rules;

import proto.WorldState.CreatureData;
import game.entity.Hero;
import static org.junit.Assert.*;
import static game.rules.RequirementChecker.*;
import static requirement.RequirementProto.Requirement.Comparison.*;

import client.GameClient;
import definition.DefinitionProto.ItemDefinition;
import entity.ChatPhrase;
import entity.ItemEntry;
import inventory.InventoryProtos.Container.Slot;
import java.util.List;
import java.util.Random;
import model.EventProto.Event;
import model.PetProto.PetCollection.Pet;
import model.QuestProgressProto.QuestLog.QuestProgress;
import org.junit.Test;
import proto.Items.Item;
import proto.Items.ItemAttributes;
import proto.TileGrid.Creature;
import quest.QuestProto.QuestState;
import requirement.RequirementProto.Requirement;
import requirement.RequirementProto.Requirement.*;
import requirement.RequirementProto.Requirement.QuestRequirement.Operator;
import time.Clock;

public class RequirementCheckerTest {
    private final GameClient client = new GameClient();
    private long now = 1_000_000_000L;

    /**
     * The clock reads now on every call, so a test can move time forward between checks.
     */
    private final Clock clock = new Clock() {
        @Override public long currentTimeMillis() { return now; }
    };

    private static QuestState.Builder st() {
        return QuestState.newBuilder();
    }

    private static Builder r() {
        return Requirement.newBuilder();
    }

    private boolean met(Builder r) {
        // A new Random(1) on each call makes the random outcomes repeat from run to run.
        return isRequirementMet(r.build(), client, clock, new Random(1));
    }

    private static Builder level(Comparison c, int v) {
        return r().setLevel(Level.newBuilder().setComparison(c).setValue(v));
    }

    private static Builder quest(QuestState.Builder state, Operator op) {
        return r().setQuest(QuestRequirement.newBuilder()
                .setQuestId(7).setState(state).setOperator(op));
    }

    private void player(CreatureData.Builder data) {
        client.setPlayer(new Hero(data.build()));
    }

    /**
     * acceptedSeconds is in seconds, while now is in milliseconds.
     */
    private void progress(QuestState.Builder state, long acceptedSeconds, int completed) {
        client.getQuests().put(7, QuestProgress.newBuilder().setState(state)
                .setAcceptedTime(acceptedSeconds).setTimesCompleted(completed).build());
    }

    @Test
    public void allRequirementsStopAtTheFirstFailure() {
        player(CreatureData.newBuilder().setHero(CreatureData.Hero.newBuilder().setLevel(20)));
        client.setGold(500);
        // Gold of exactly 500 meets "at least 500", and level 20 meets "20 or more".
        Requirement gold = r().setHasAtLeastGoldAmount(Amount.newBuilder().setAmount(500)).build();
        Requirement premium = r().setIsPremium(true).build();
        Requirement luck = r().setRandom(RandomChance.newBuilder().setProbability(1)).build();
        Random random = new Random(3);
        // before is the first long from a Random with the same seed. Because premium fails first,
        // the luck requirement is never checked, so random still returns that same value. An empty
        // list is met.
        long before = new Random(3).nextLong();
        assertTrue(areAllRequirementsMet(List.of(level(EQUAL_OR_GREATER_THAN, 20).build(), gold), client, clock, random));
        assertFalse(areAllRequirementsMet(List.of(premium, luck), client, clock, random));
        assertEquals(before, random.nextLong());
        assertTrue(areAllRequirementsMet(List.of(), client, clock, random));
    }

    @Test
    public void comparisonsAndNegation() {
        player(CreatureData.newBuilder().setHealth(50).setHero(CreatureData.Hero.newBuilder().setLevel(20)));
        // At level 20, "21 or more" fails, a negated "20 or less" fails, and ANY passes whatever
        // the value.
        assertFalse(met(level(EQUAL_OR_GREATER_THAN, 21)));
        assertFalse(met(level(EQUAL_OR_LESS_THAN, 20).setNegated(true)));
        assertTrue(met(level(ANY, 99)));
        assertTrue(met(r().setHealth(Health.newBuilder()
                .setComparison(EQUAL_OR_GREATER_THAN).setValue(50))));
        // An empty requirement is met, and negating it makes it fail.
        assertTrue(met(r()));
        assertFalse(met(r().setNegated(true)));
    }

    @Test
    public void questOperatorsAndStateCases() {
        // The stored state is 6. With AND-EQUALS, 6 & 4 = 4 matches 4. With AND-NOT-EQUALS, 6 & 5
        // = 4, which differs from 5, so it passes.
        progress(st().setStateValue(6), 0, 0);
        assertTrue(met(quest(st().setStateValue(6), Operator.EQUAL)));
        assertTrue(met(quest(st().setStateValue(4), Operator.BITWISE_AND_EQUALS)));
        assertTrue(met(quest(st().setStateValue(5), Operator.BITWISE_AND_NOT_EQUALS)));
        // A state given as items count 6 differs from the stored state value 6 for NOT_EQUAL, so
        // the kind of state matters and not only the number.
        assertTrue(met(quest(st().setItemsCount(6), Operator.NOT_EQUAL)));
        assertFalse(met(quest(st().setMonstersCount(6), Operator.EQUAL)));
        // An empty state never equals the stored value, and completed=true does not equal it
        // either.
        assertFalse(met(quest(st(), Operator.EQUAL)));
        assertTrue(met(quest(st(), Operator.NOT_EQUAL)));
        assertFalse(met(quest(st().setCompleted(true), Operator.EQUAL)));

        progress(st().setCompleted(true), 0, 0);
        // Once the quest is stored as completed, a requirement with completed(false) under EQUAL
        // is met.
        assertTrue(met(quest(st().setCompleted(false), Operator.EQUAL)));
    }

    @Test
    public void questTimeAndCompletionsHoldEvenForNoOp() {
        // NO_OP skips the state comparison, but the minimum time since acceptance and the minimum
        // completions still apply. Without stored progress the requirement fails.
        Builder r = quest(st(), Operator.NO_OP);
        r.getQuestBuilder().setMinSecondsSinceAccepted(100).setMinTimesCompleted(1);
        assertFalse(met(r));
        // Accepted exactly 100 seconds ago passes and 99 seconds fails, so the limit includes the
        // boundary.
        progress(st(), now / 1000 - 100, 1);
        assertTrue(met(r));
        progress(st(), now / 1000 - 99, 1);
        assertFalse(met(r));
    }

    @Test
    public void eventWindowIsExclusive() {
        // The event ends 100 seconds after now. A maximum of 101 passes and 100 fails, so the time
        // left must be strictly less than the maximum. An unknown event never passes.
        client.getEvents().put(3, Event.newBuilder().setEndTime(now / 1000 + 100).build());
        EventActive.Builder e = EventActive.newBuilder().setEventId(3).setMaxSecondsLeft(101);
        assertTrue(met(r().setEventActive(e)));
        assertFalse(met(r().setEventActive(e.setMaxSecondsLeft(100))));
        assertFalse(met(r().setEventActive(e.setEventId(4).setMaxSecondsLeft(Long.MAX_VALUE))));
    }

    @Test
    public void itemsEquipmentAndSlots() {
        // Because standard is set to false, this backpack item counts as worn, while the depot
        // copy of id 9 is plain.
        Item worn = Item.newBuilder().setItemId(9).setCount(2).setSlot(1)
                .setAttributes(ItemAttributes.newBuilder().setStandard(false)).build();
        client.getBackpack().put(1, worn);
        client.getDepot().put(1, Item.newBuilder().setItemId(9).setCount(1).setSlot(1).build());
        client.getEquipment().put(Slot.WEAPON, new ItemEntry(Item.newBuilder().setItemId(5).build(), ItemDefinition.getDefaultInstance()));

        assertTrue(met(r().setWithEquipment(WithEquipment.newBuilder().setItemId(5))));

        // c is changed in place, so each later check keeps the earlier settings. The last check
        // asks for 2 in the depot, which holds only 1.
        ContainsItem.Builder c = ContainsItem.newBuilder().setItemId(9).setCount(1);
        // The only backpack copy is worn, so it counts only when allowUnusable is set.
        assertFalse(met(r().setContainsItemInContainer(c)));
        assertTrue(met(r().setContainsItemInContainer(c.setAllowUnusable(true))));
        assertTrue(met(r().setContainsItemInContainer(c.setAllowUnusable(false).setContainer(ContainsItem.ItemContainer.DEPOT))));
        assertFalse(met(r().setContainsItemInContainer(c.setCount(2))));

        Builder wornReq = r().setContainsWornItemInBackpack(
                ContainsWornItem.newBuilder().setItemId(9));
        assertTrue(met(wornReq));
        client.getBackpack().put(1, worn.toBuilder().clearAttributes().build());
        // Without attributes the backpack item is no longer worn, so the worn-item check fails.
        assertFalse(met(wornReq));

        FreeSlot.Builder free = FreeSlot.newBuilder()
                .setContainer(FreeSlot.SlotContainer.DEPOT).setCount(39);
        assertTrue(met(r().setHasFreeSlotInContainer(free)));
        assertFalse(met(r().setHasFreeSlotInContainer(free.setCount(40))));
        free.setContainer(FreeSlot.SlotContainer.BACKPACK).setCount(44);
        assertTrue(met(r().setHasFreeSlotInContainer(free)));
        assertFalse(met(r().setHasFreeSlotInContainer(free.setCount(45))));
    }

    @Test
    public void clockChatAndPosition() {
        // The clock reads 14 h 37 min, and 37 is among the listed minutes.
        now = (14 * 60 + 37) * 60_000L;
        TimeOfDay.Builder t = TimeOfDay.newBuilder().addMinutes(5).addMinutes(37);
        assertTrue(met(r().setTimeOfDay(t)));

        Builder phrase = r().setLastPhraseOnLocalChat(
                LastPhrase.newBuilder().setPhrase("Hi").setWithinSeconds(30));
        // With no phrase on local chat, the check fails.
        assertFalse(met(phrase));
        client.getChat().getLocalChannel().setLastPhrase(new ChatPhrase("hI", now - 30_000));
        // The case differs ("hI" against "Hi"), and the phrase was said exactly 30 seconds ago. It
        // still passes, and one millisecond later it fails.
        assertTrue(met(phrase));
        now += 1;
        assertFalse(met(phrase));
        // With no time window, a matching phrase passes however old it is.
        phrase.getLastPhraseOnLocalChatBuilder().clearWithinSeconds();
        assertTrue(met(phrase));

        client.setExecutionPosition(Creature.newBuilder().setX(1).setY(2).setZ(3).build());
        ExecutedFromPosition.Builder p = ExecutedFromPosition.newBuilder();
        // A pattern with only y 2 set matches (1, 2, 3), but adding z 4 makes it fail against z 3.
        assertTrue(met(r().setExecutedFromPosition(p.setPosition(Creature.newBuilder().setY(2)))));
        assertFalse(met(r().setExecutedFromPosition(p.setPosition(Creature.newBuilder().setY(2).setZ(4)))));

        // The account was created exactly 48 hours ago, so an age of 48 hours passes and 49 fails.
        client.setCreationTime(now / 1000 - 48 * 3600);
        assertTrue(met(r().setPlayerAge(PlayerAge.newBuilder().setHours(48))));
        assertFalse(met(r().setPlayerAge(PlayerAge.newBuilder().setHours(49))));
    }

    @Test
    public void orGroupsRandomAndPlayerState() {
        Requirement premium = r().setIsPremium(true).build();
        RequirementOr.Builder or = RequirementOr.newBuilder();
        // An OR with no groups fails. A group holding only premium fails for a player without
        // premium.
        assertFalse(met(r().setRequirementOr(or)));
        or.addGroups(RequirementOr.RequirementGroup.newBuilder().addRequirements(premium));
        assertFalse(met(r().setRequirementOr(or)));
        or.addGroups(RequirementOr.RequirementGroup.newBuilder().addRequirements(premium.toBuilder().setNegated(true)));
        // Adding a group whose premium check is negated is enough for the whole OR to pass.
        assertTrue(met(r().setRequirementOr(or)));

        // A probability of -1 never passes and a probability of 1 always does.
        assertFalse(met(r().setRandom(RandomChance.newBuilder().setProbability(-1))));
        assertTrue(met(r().setRandom(RandomChance.newBuilder().setProbability(1))));

        client.setExperimentGroup(2);
        client.setReputationCoins(10);
        player(CreatureData.newBuilder().setHero(CreatureData.Hero.newBuilder().setMountId(4)));
        client.getPets().put(1, new Pet(2));
        client.getPets().put(2, new Pet(3));
        assertTrue(met(r().setExperimentGroup(ExperimentGroup.newBuilder().setGroup(2))));
        assertFalse(met(r().setHasAtLeastReputationCoinsAmount(Amount.newBuilder().setAmount(11))));
        assertTrue(met(r().setUsingMount(UsingMount.newBuilder().setMountId(4))));
        // The points needed are the table points of the two pets' values added together. One point
        // more fails.
        int points = PetPointsTable.pointsFor(2) + PetPointsTable.pointsFor(3);
        assertTrue(met(r().setPetPoints(PetPoints.newBuilder().setPoints(points))));
        assertFalse(met(r().setPetPoints(PetPoints.newBuilder().setPoints(points + 1))));
    }
}
