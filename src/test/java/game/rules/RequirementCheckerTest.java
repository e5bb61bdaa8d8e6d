package game.rules;

import static org.junit.Assert.*;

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
import requirement.RequirementProto.Requirement.QuestRequirement.Operator;
import time.Clock;

public class RequirementCheckerTest {
    private final GameClient client = new GameClient();
    private long now = 1_000_000_000L; // ms

    private final Clock clock = new Clock() {
        @Override public long currentTimeMillis() { return now; }
    };

    private boolean met(Requirement.Builder r) {
        return RequirementChecker.isRequirementMet(r.build(), client, clock, new Random(1));
    }

    private static Requirement.Builder level(Requirement.Comparison c, int v) {
        return Requirement.newBuilder().setLevel(Requirement.Level.newBuilder().setComparison(c).setValue(v));
    }

    private static Requirement.Builder quest(QuestState.Builder state, Operator op) {
        return Requirement.newBuilder().setQuest(Requirement.QuestRequirement.newBuilder()
                .setQuestId(7).setState(state).setOperator(op));
    }

    private void progress(QuestState.Builder state, long acceptedSeconds, int completed) {
        client.getQuests().put(7, QuestProgress.newBuilder().setState(state)
                .setAcceptedTime(acceptedSeconds).setTimesCompleted(completed).build());
    }

    @Test
    public void allRequirementsStopAtTheFirstFailure() {
        client.getPlayer().setLevel(20);
        client.setGold(500);
        Requirement gold = Requirement.newBuilder().setHasAtLeastGoldAmount(Requirement.Amount.newBuilder().setAmount(500)).build();
        Requirement premium = Requirement.newBuilder().setIsPremium(true).build();
        Requirement luck = Requirement.newBuilder().setRandom(Requirement.RandomChance.newBuilder().setProbability(1)).build();
        Random random = new Random(3);
        long before = new Random(3).nextLong();
        assertTrue(RequirementChecker.areAllRequirementsMet(List.of(level(Requirement.Comparison.EQUAL_OR_GREATER_THAN, 20).build(), gold), client, clock, random));
        assertFalse(RequirementChecker.areAllRequirementsMet(List.of(premium, luck), client, clock, random));
        assertEquals("a RANDOM after a failure draws nothing", before, random.nextLong());
        assertTrue(RequirementChecker.areAllRequirementsMet(List.of(), client, clock, random));
    }

    @Test
    public void comparisonsAndNegation() {
        client.getPlayer().setLevel(20);
        client.getPlayer().setHealth(50);
        assertTrue(met(level(Requirement.Comparison.EQUAL_OR_LESS_THAN, 20)));
        assertFalse(met(level(Requirement.Comparison.EQUAL_OR_GREATER_THAN, 21)));
        assertFalse(met(level(Requirement.Comparison.EQUAL_OR_LESS_THAN, 20).setNegated(true)));
        assertTrue(met(level(Requirement.Comparison.ANY, 99)));
        assertTrue(met(Requirement.newBuilder().setHealth(Requirement.Health.newBuilder()
                .setComparison(Requirement.Comparison.EQUAL_OR_GREATER_THAN).setValue(50))));
        assertTrue("an unset requirement passes", met(Requirement.newBuilder()));
        assertFalse(met(Requirement.newBuilder().setNegated(true)));
    }

    @Test
    public void questOperatorsAndStateCases() {
        progress(QuestState.newBuilder().setStateValue(6), 0, 0);
        assertTrue(met(quest(QuestState.newBuilder().setStateValue(6), Operator.EQUAL)));
        assertTrue(met(quest(QuestState.newBuilder().setStateValue(4), Operator.BITWISE_AND_EQUALS)));
        assertTrue(met(quest(QuestState.newBuilder().setStateValue(5), Operator.BITWISE_AND_NOT_EQUALS)));
        assertTrue(met(quest(QuestState.newBuilder().setStateValue(7), Operator.EQUAL_OR_LESS_THAN)));
        assertFalse(met(quest(QuestState.newBuilder().setStateValue(7), Operator.EQUAL_OR_GREATER_THAN)));
        // Another kind of value: only NOT_EQUAL holds.
        assertTrue(met(quest(QuestState.newBuilder().setItemsCount(6), Operator.NOT_EQUAL)));
        assertFalse(met(quest(QuestState.newBuilder().setMonstersCount(6), Operator.EQUAL)));
        assertFalse(met(quest(QuestState.newBuilder(), Operator.EQUAL)));
        assertTrue(met(quest(QuestState.newBuilder(), Operator.NOT_EQUAL)));
        assertFalse(met(quest(QuestState.newBuilder().setCompleted(true), Operator.EQUAL)));

        progress(QuestState.newBuilder().setCompleted(true), 0, 0);
        assertTrue("the reference flag is ignored", met(quest(QuestState.newBuilder().setCompleted(false), Operator.EQUAL)));
        assertFalse(met(quest(QuestState.newBuilder().setCompleted(true), Operator.BITWISE_AND_EQUALS)));
    }

    @Test
    public void questTimeAndCompletionsHoldEvenForNoOp() {
        Requirement.Builder r = quest(QuestState.newBuilder(), Operator.NO_OP);
        r.getQuestBuilder().setMinSecondsSinceAccepted(100).setMinTimesCompleted(1);
        assertFalse("an unseen quest was never completed", met(r));
        progress(QuestState.newBuilder(), now / 1000 - 100, 1);
        assertTrue(met(r));
        progress(QuestState.newBuilder(), now / 1000 - 99, 1);
        assertFalse(met(r));
        progress(QuestState.newBuilder(), now / 1000 + 500, 1);
        r.getQuestBuilder().setMinSecondsSinceAccepted(0);
        assertTrue("a future accept time counts as just accepted", met(r));
    }

    @Test
    public void eventWindowIsExclusive() {
        client.getEvents().put(3, Event.newBuilder().setEndTime(now / 1000 + 100).build());
        Requirement.EventActive.Builder e = Requirement.EventActive.newBuilder().setEventId(3).setMaxSecondsLeft(101);
        assertTrue(met(Requirement.newBuilder().setEventActive(e)));
        assertFalse(met(Requirement.newBuilder().setEventActive(e.setMaxSecondsLeft(100))));
        assertFalse("a missing event is never active", met(Requirement.newBuilder().setEventActive(e.setEventId(4).setMaxSecondsLeft(Long.MAX_VALUE))));
    }

    @Test
    public void itemsEquipmentAndSlots() {
        Item worn = Item.newBuilder().setItemId(9).setCount(2).setSlot(1)
                .setAttributes(ItemAttributes.newBuilder().setStandard(false)).build();
        client.getBackpack().put(1, worn);
        client.getDepot().put(1, Item.newBuilder().setItemId(9).setCount(1).setSlot(1).build());
        client.getEquipment().put(Slot.WEAPON, new ItemEntry(Item.newBuilder().setItemId(5).build(), ItemDefinition.getDefaultInstance()));

        assertTrue(met(Requirement.newBuilder().setWithEquipment(Requirement.WithEquipment.newBuilder().setItemId(5))));
        assertFalse(met(Requirement.newBuilder().setWithEquipment(Requirement.WithEquipment.newBuilder().setItemId(9))));

        Requirement.ContainsItem.Builder c = Requirement.ContainsItem.newBuilder().setItemId(9).setCount(1);
        assertTrue(met(Requirement.newBuilder().setContainsItemInContainer(c)));
        assertTrue(met(Requirement.newBuilder().setContainsItemInContainer(c.setContainer(Requirement.ContainsItem.ItemContainer.DEPOT))));
        assertFalse(met(Requirement.newBuilder().setContainsItemInContainer(c.setCount(2))));

        Requirement.Builder wornReq = Requirement.newBuilder().setContainsWornItemInBackpack(
                Requirement.ContainsWornItem.newBuilder().setItemId(9));
        assertTrue(met(wornReq));
        client.getBackpack().put(1, worn.toBuilder().clearAttributes().build());
        assertFalse("a plain copy is not worn", met(wornReq));

        // Depot: storage limit 40, one key below it.
        Requirement.FreeSlot.Builder free = Requirement.FreeSlot.newBuilder()
                .setContainer(Requirement.FreeSlot.SlotContainer.DEPOT).setCount(39);
        assertTrue(met(Requirement.newBuilder().setHasFreeSlotInContainer(free)));
        assertFalse(met(Requirement.newBuilder().setHasFreeSlotInContainer(free.setCount(40))));
        // Backpack: capacity left 145 - 100 = 45, one key below it.
        free.setContainer(Requirement.FreeSlot.SlotContainer.BACKPACK).setCount(44);
        assertTrue(met(Requirement.newBuilder().setHasFreeSlotInContainer(free)));
        assertFalse(met(Requirement.newBuilder().setHasFreeSlotInContainer(free.setCount(45))));
    }

    @Test
    public void clockChatAndPosition() {
        now = (14 * 60 + 37) * 60_000L;
        Requirement.TimeOfDay.Builder t = Requirement.TimeOfDay.newBuilder().addMinutes(5).addMinutes(37);
        assertTrue(met(Requirement.newBuilder().setTimeOfDay(t)));
        assertFalse(met(Requirement.newBuilder().setTimeOfDay(Requirement.TimeOfDay.newBuilder())));

        Requirement.Builder phrase = Requirement.newBuilder().setLastPhraseOnLocalChat(
                Requirement.LastPhrase.newBuilder().setPhrase("Hi").setWithinSeconds(30));
        assertFalse("nothing said yet", met(phrase));
        client.getChat().getLocalChannel().setLastPhrase(new ChatPhrase("hI", now - 30_000));
        assertTrue(met(phrase));
        now += 1;
        assertFalse(met(phrase));
        phrase.getLastPhraseOnLocalChatBuilder().clearWithinSeconds();
        assertTrue(met(phrase));

        client.setExecutionPosition(Creature.newBuilder().setX(1).setY(2).setZ(3).build());
        Requirement.ExecutedFromPosition.Builder p = Requirement.ExecutedFromPosition.newBuilder();
        assertTrue(met(Requirement.newBuilder().setExecutedFromPosition(p)));
        assertTrue(met(Requirement.newBuilder().setExecutedFromPosition(p.setPosition(Creature.newBuilder().setY(2)))));
        assertFalse(met(Requirement.newBuilder().setExecutedFromPosition(p.setPosition(Creature.newBuilder().setY(2).setZ(4)))));

        client.setCreationTime(now / 1000 - 48 * 3600);
        assertTrue(met(Requirement.newBuilder().setPlayerAge(Requirement.PlayerAge.newBuilder().setHours(48))));
        assertFalse(met(Requirement.newBuilder().setPlayerAge(Requirement.PlayerAge.newBuilder().setHours(49))));
    }

    @Test
    public void orGroupsRandomAndPlayerState() {
        Requirement premium = Requirement.newBuilder().setIsPremium(true).build();
        Requirement.RequirementOr.Builder or = Requirement.RequirementOr.newBuilder();
        assertFalse("no groups fails", met(Requirement.newBuilder().setRequirementOr(or)));
        or.addGroups(Requirement.RequirementOr.RequirementGroup.newBuilder().addRequirements(premium));
        assertFalse(met(Requirement.newBuilder().setRequirementOr(or)));
        or.addGroups(Requirement.RequirementOr.RequirementGroup.newBuilder().addRequirements(premium.toBuilder().setNegated(true)));
        assertTrue(met(Requirement.newBuilder().setRequirementOr(or)));

        assertFalse(met(Requirement.newBuilder().setRandom(Requirement.RandomChance.newBuilder().setProbability(-1))));
        assertTrue(met(Requirement.newBuilder().setRandom(Requirement.RandomChance.newBuilder().setProbability(1))));

        client.setExperimentGroup(2);
        client.setReputationCoins(10);
        client.getPlayer().setMountId(4);
        client.getPets().put(1, new Pet(2));
        client.getPets().put(2, new Pet(3));
        assertTrue(met(Requirement.newBuilder().setExperimentGroup(Requirement.ExperimentGroup.newBuilder().setGroup(2))));
        assertFalse(met(Requirement.newBuilder().setHasAtLeastReputationCoinsAmount(Requirement.Amount.newBuilder().setAmount(11))));
        assertTrue(met(Requirement.newBuilder().setUsingMount(Requirement.UsingMount.newBuilder().setMountId(4))));
        int points = PetPointsTable.pointsFor(2) + PetPointsTable.pointsFor(3);
        assertTrue(met(Requirement.newBuilder().setPetPoints(Requirement.PetPoints.newBuilder().setPoints(points))));
        assertFalse(met(Requirement.newBuilder().setPetPoints(Requirement.PetPoints.newBuilder().setPoints(points + 1))));
    }
}
