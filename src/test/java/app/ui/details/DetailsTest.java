/*
 * Checks the details tables, each of which fills itself through a loader Callable when refresh is
 * called and runs the given callback on success. Loaders come from once, which answers a single
 * time and then throws. A second refresh or hover therefore shows what a table does when loading
 * fails: it keeps its old content, skips the callback, and a delayed tooltip stays hidden. The
 * other tests refresh a table once and read the formatted labels, tracing levels, counts, times
 * and grid layout from fixed input.
 */
package app.ui.details;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.ui.UiTest;
import bestiary.Bestiary.Monster;
import bestiary.Bestiary.Profile;
import bestiary.Bestiary.Thresholds;
import client.GameClient;
import data.GameData;
import definition.DefinitionProto.ItemDefinition;
import e5.Flags.Flag.Bracket;
import e5.Flags.Flag.Rank;
import flags.FlagProtos.Group;
import game.rules.ColorTable;
import h5.Classes.ClassInfo.ClassType;
import model.Avatar;
import model.Creature;
import model.MarketProtos.Entry;
import model.MarketProtos.Order;
import model.MarketProtos.Record;
import popup.Tooltip;
import proto.Items.Item;
import state.Flag;
import store.StoreProtos.Offer.Pack;
import story.Storyline.Chapter.Stage;

public class DetailsTest extends UiTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh client and data.
     */
    private final GameClient client = new GameClient();
    private final GameData data = new GameData();

    /** A loader that answers once, then fails. */
    private static <T> Callable<T> once(T value) {
        // The counter lives in the closure, so the returned loader itself remembers how often it
        // was called.
        AtomicInteger calls = new AtomicInteger();
        return () -> {
            if (calls.getAndIncrement() > 0) throw new IllegalStateException("gone");
            return value;
        };
    }

    /**
     * Refreshes with a no-op callback and returns the table, so a test can build, load and assert
     * in one expression.
     */
    private static <T extends DetailsTable<?>> T refreshed(T table) {
        table.refresh(() -> {});
        return table;
    }

    @Test
    public void characterRowsAndAFailingLoaderKeepsTheOldContent() {
        // Experience 400 comes out as level 3, and the 16-character name is expected in the skin's
        // tiny label style.
        Avatar.Info info = Avatar.Info.newBuilder().setName("Sixteen-char-nam").setExperience(400).setVocation(ClassType.MAGE)
                .setServer("Aurora").setOpenPvp(true).setNameLocked(true).build();
        CharacterDetails details = new CharacterDetails(app, state, once(info));
        AtomicInteger callbacks = new AtomicInteger();
        details.refresh(callbacks::incrementAndGet);
        assertEquals(1, callbacks.get());
        assertEquals("3", text(details, "levelLabel"));
        assertEquals("Mage", text(details, "vocationLabel"));
        assertEquals("Aurora (open PvP)", text(details, "serverLabel"));
        assertNull(details.findActor("originalServerLabel"));
        assertEquals(ColorTable.red, details.findActor("nameLockedLabel").getColor());
        assertSame(app.getSkin().get("tiny", Label.LabelStyle.class),
                details.<Label>findActor("nameLabel").getStyle());

        // The loader now throws, so the callback count stays 1 and the level label keeps its 3.
        details.refresh(callbacks::incrementAndGet);
        assertEquals(1, callbacks.get());
        assertEquals("3", text(details, "levelLabel"));
    }

    @Test
    public void tooltipShowsOnlyWhenItsTableLoads() {
        com.badlogic.gdx.scenes.scene2d.Stage stage = new com.badlogic.gdx.scenes.scene2d.Stage(new ScreenViewport(), mock(Batch.class));
        Actor target = new Actor();
        stage.addActor(target);
        Tooltip tooltip = TooltipFactory.tooltipDelayed(new StorylineDetails(client, app, data, state, once(new Stage("stage.intro"))));
        // setInstant drops the hover delay, so enter either shows the tooltip at once or not at
        // all.
        tooltip.setInstant(true);
        InputEvent event = new InputEvent();
        event.setListenerActor(target);
        tooltip.enter(event, 0, 0, -1, null);
        assertSame(stage, tooltip.getContainer().getStage());
        assertEquals("The beginning", text((Table) tooltip.getActor(), "titleLabel"));

        // After removal, a second hover hits the failing loader and the tooltip is not shown
        // again.
        tooltip.getContainer().remove();
        tooltip.enter(event, 0, 0, -1, null);
        assertNull(tooltip.getContainer().getStage());
    }

    @Test
    public void bestiaryTierKillsAndLevel() {
        Monster monster = new Monster(new Profile(50), new Thresholds(0), true, true).setNameKey("monster.rat");
        BestiaryDetails details = refreshed(new BestiaryDetails(app, state, data, once(new BestiaryEntry(monster, new Creature.Stats(250)))));
        assertEquals("Rat", text(details, "nameLabel"));
        assertEquals("250", text(details, "killsLabel"));
        // With 250 kills and Thresholds(0), the next tier shows as 1,000, grouped like the other
        // counts.
        assertEquals("1,000", text(details, "killsToNextTierLabel"));
        assertEquals("50", text(details, "levelLabel"));
        assertNotNull(details.findActor("uniqueLabel"));
    }

    @Test
    public void flagEntriesByExpiry() {
        Group group = new Group(List.of(new Group.Entry(Bracket.Kind.KIND_UNKNOWN, 1200, false, 0),
                new Group.Entry(Bracket.Kind.KIND_UNKNOWN, 3, true, 50_000),
                new Group.Entry(Bracket.Kind.KIND_UNKNOWN, 4, true, 90_000)));
        // Read the flag's 60 as seconds against millisecond expiries. The entry at 50,000 has
        // passed and is dropped. The one at 90,000 has 30,000 ms left, shown as 30s. The 1,200
        // entry has no expiry and no remaining label.
        FlagDetails details = refreshed(new FlagDetails(client, app, data, state, once(new Flag(Rank.RANK_UNKNOWN, group, 60))));
        assertEquals("Unknown flag", text(details, "nameLabel"));
        Array<String> values = new Array<>(), remaining = new Array<>();
        for (Actor actor : details.getChildren()) {
            if ("valueLabel".equals(actor.getName())) values.add(((Label) actor).getText().toString());
            if ("remainingTimeLabel".equals(actor.getName())) remaining.add(((Label) actor).getText().toString());
        }
        assertEquals(Array.with("1,200", "4"), values);
        assertEquals(Array.with("30s"), remaining);
    }

    @Test
    public void marketEntryCountsForOwnAndOtherEntries() {
        // 3,720,000 ms is 62 minutes, which the updated label shows as 1h 2m.
        time.Clock clock = new time.Clock() { @Override public long currentTimeMillis() { return 3_720_000; } };
        Record record = new Record(2, Order.Kind.BUY, 4, 10, 250);
        HistoricalMarketEntryDetails own = refreshed(new HistoricalMarketEntryDetails(client, app, data, state, once(new Entry(record, true, 0)), clock));
        assertEquals("Buy", text(own, "buySellLabel"));
        // For the own entry, 6 is 10 less 4; the other entry shows its 4 as it stands.
        assertEquals("6", text(own, "countNegotiatedLabel"));
        assertEquals("1h 2m", text(own, "updatedLabel"));
        assertEquals("250", text(own, "priceLabel"));
        assertNotNull(own.findActor("ownerLabel"));
        HistoricalMarketEntryDetails other = refreshed(new HistoricalMarketEntryDetails(client, app, data, state,
                once(new Entry(new Record(2, Order.Kind.SELL, 4, 10, 250), false, 0)), clock));
        assertEquals("Sell", text(other, "buySellLabel"));
        assertEquals("4", text(other, "countNegotiatedLabel"));
        assertNull(other.findActor("ownerLabel"));
    }

    @Test
    public void packAndEquipmentSetContent() {
        data.getDefinitions().getItems().add(ItemDefinition.newBuilder().setId(3).setNameKey("item.potion").build());
        assertEquals("5x Potion", text(refreshed(new StarterPackDetails(client, app, data, state, once(new Pack(3, 5)))), "starterPackLabel"));

        Array<Item> items = new Array<>();
        for (int i = 0; i < 7; i++)
            items.add(Item.newBuilder().setItemId(1 + i % 3).setCount(i).build());
        EquipmentSetDetails set = refreshed(new EquipmentSetDetails(client, app, data, state, once(items)));
        Table grid = set.findActor("equipmentsTable");
        assertEquals(7, grid.getCells().size);
        assertEquals(1, grid.getCells().get(6).getRow());
    }
}
