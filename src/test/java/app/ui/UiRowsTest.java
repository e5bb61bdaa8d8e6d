/*
 * Checks the row builders and widgets of the UI package against the AppContext and PlayerState
 * shared through UiTest. Each test makes its own GameClient or GameData, so client state does not
 * carry between tests. Most tests build one widget from fixed input, such as addons, rewards or
 * reports with a stubbed clock. They then read the result back through actor names, label text and
 * colors. The dialog, tooltip and scroll tests drive the scene graph by hand, with act, fire,
 * touchDown or listener calls in place of a render loop, so the order of those calls is part of
 * what they check.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.controls.ClickAction;
import app.controls.GameDialog;
import client.GameClient;
import cosmetic.Addons.Addon;
import cosmetic.Addons.Record;
import data.GameData;
import game.proto.ClothingProto.Outfit.SlotList;
import game.proto.ReportProto.Report;
import game.rewards.RewardProto.Reward;
import game.rewards.RewardProto.Status;
import game.rules.ColorTable;
import game.rules.GameConstants;
import outfit.OutfitParts.EquipSlot;
import shared.Players.Group.Vocation;

public class UiRowsTest extends UiTest {
    /**
     * Only id, slot, vocations, key and record time vary; the other constructor arguments are null
     * or empty lists. The chain compiles only because setKey and setRecord hand back the Addon.
     */
    private static Addon addon(int id, EquipSlot slot, String key, long time, Vocation... vocations) {
        return new Addon(id, slot, null, List.of(vocations), List.of(), null, null, null).setKey(key).setRecord(new Record(time));
    }

    @Test
    public void addonSelectBoxNamesAndColorsByAvailability() {
        GameClient client = new GameClient();
        // The hat has no vocation list and the cape lists only MAGE. Both ids are marked owned
        // just below, so the colors checked later turn on vocation alone.
        Addon hat = addon(1, EquipSlot.FACE, "addon.hat", 0), cape = addon(2, EquipSlot.CLOTHING, "addon.cape", 0, Vocation.MAGE);
        client.getAddonBook().getOwned().addAll(1, 2);
        BitmapFont labelFont = new BitmapFont(), itemFont = new BitmapFont();
        AddonSelectBox box = new AddonSelectBox(app, client, state, labelFont);
        assertEquals("None", box.toString(GameConstants.noAddon));
        assertEquals("Hat", box.toString(hat));

        Batch batch = mock(Batch.class);
        // drawItem recolors both the item font it is given and the label font passed to the box's
        // constructor, so both are checked after each call.
        box.drawItem(batch, itemFont, hat, 0, 0, 100);
        assertEquals(Color.WHITE, itemFont.getColor());
        assertEquals(Color.WHITE, labelFont.getColor());
        // The profile has no MAGE vocation yet, so the mage-only cape turns both fonts red.
        box.drawItem(batch, itemFont, cape, 0, 0, 100);
        assertEquals(ColorTable.red, itemFont.getColor());
        assertEquals(ColorTable.red, labelFont.getColor());
        client.getProfile().setVocation(Vocation.MAGE);
        // The item font still holds the red from the previous draw, and resetting it keeps the
        // next check from resting on leftover color.
        itemFont.setColor(Color.WHITE);
        box.drawItem(batch, itemFont, cape, 0, 0, 100);
        assertEquals(Color.WHITE, itemFont.getColor());
        // Once the vocation matches, the item text is white while the label is yellow, so the two
        // fonts do not always get the same color.
        assertEquals(ColorTable.yellow, labelFont.getColor());
    }

    @Test
    public void addonsSortVotedFirstThenSlotTimeAndName() {
        GameClient client = new GameClient();
        // Expected order, traced: voted comes first as the slot's voted addon. The FACE addons
        // come before clothing even though clothing has the earliest time, 0, so slot outranks
        // time. Within FACE, early at time 1 precedes the two at time 5, and that tie is broken by
        // key, with addon.cape before addon.hat.
        Addon clothing = addon(1, EquipSlot.CLOTHING, "addon.hat", 0), hatLate = addon(2, EquipSlot.FACE, "addon.hat", 5),
                capeLate = addon(3, EquipSlot.FACE, "addon.cape", 5), voted = addon(4, EquipSlot.CLOTHING, "addon.hat", 9),
                early = addon(5, EquipSlot.FACE, "addon.hat", 1);
        // Votes map a slot number to an addon id, so this marks id 4 as the CLOTHING vote.
        client.getVotes().put(EquipSlot.CLOTHING.getNumber(), 4);
        Array<Addon> addons = Array.with(clothing, hatLate, capeLate, voted, early);
        new AddonSorter(client, state).sort(addons);
        assertEquals(Array.with(voted, early, capeLate, hatLate, clothing), addons);
    }

    @Test
    public void entriesKeptInSlotOrderReplacedOrRemoved() {
        GameData data = new GameData();
        data.getDefinitions().getAddons().put(1, addon(1, EquipSlot.FACE, "", 0));
        data.getDefinitions().getAddons().put(2, addon(2, EquipSlot.CLOTHING, "", 0));
        data.getDefinitions().getAddons().put(3, addon(3, EquipSlot.FACE, "", 0));
        EntryInserter inserter = new EntryInserter(data);
        // SlotList is an immutable proto, so every insertEntry result is assigned back before the
        // next call.
        SlotList slots = inserter.insertEntry(SlotList.getDefaultInstance(), EquipSlot.CLOTHING, 2, 7);
        slots = inserter.insertEntry(slots, EquipSlot.FACE, 1, 5);
        // FACE was inserted after CLOTHING yet lands at index 0, so entries stay in slot order
        // rather than insertion order.
        assertEquals(1, slots.getSlot(0).getItemId());
        slots = inserter.insertEntry(slots, EquipSlot.FACE, 3, 9);
        // Inserting id 3 for FACE replaces id 1 instead of adding a third entry.
        assertEquals(List.of(3, 2), List.of(slots.getSlot(0).getItemId(), slots.getSlot(1).getItemId()));
        // The replaced entry keeps its value 5, not the 9 passed with id 3.
        assertEquals(5, slots.getSlot(0).getValue());
        // Passing the noAddon id removes the CLOTHING entry and leaves only the FACE one.
        slots = inserter.insertEntry(slots, EquipSlot.CLOTHING, GameConstants.noAddon.getId(), 0);
        assertEquals(1, slots.getSlotCount());
    }

    @Test
    public void dailyRewardBadgePointsAndClaimState() {
        GameClient client = new GameClient();
        client.getProgress().getDaily().setLoginDays(5);
        DailyRewardRow rows = new DailyRewardRow(app, client, state, new GameData(), 300);
        Table row = (Table) rows.buildRow(new Reward(1, "reward.gold", new Status(true, 4)));
        // A reward whose status flag is true and that is not yet claimed gets a second image in
        // the stack; both later cases have one.
        assertEquals(2, row.<Stack>findActor("imageStack").getChildren().size);
        assertEquals("Gold pouch", text(row, "nameLabel"));
        assertEquals("4 points", text(row, "loginPointsLabel"));
        assertEquals(Color.WHITE, row.findActor("loginPointsLabel").getColor());
        assertEquals("Claimable once", text(row, "claimableOnceLabel"));
        assertEquals(ColorTable.yellow, row.findActor("claimableOnceLabel").getColor());

        // Reward 1 is now claimed and its points are raised to 6, above the 5 login days. This
        // turns the points label red and the once label into a red Claimed.
        client.getProgress().getDaily().getClaimedRewards().add(1);
        row = (Table) rows.buildRow(new Reward(1, "reward.gold", new Status(true, 6)));
        assertEquals(1, row.<Stack>findActor("imageStack").getChildren().size);
        assertEquals(ColorTable.red, row.findActor("loginPointsLabel").getColor());
        assertEquals("Claimed", text(row, "claimableOnceLabel"));
        assertEquals(ColorTable.red, row.findActor("claimableOnceLabel").getColor());

        row = (Table) rows.buildRow(new Reward(1, "reward.gold", new Status(false, 3)));
        assertEquals(1, row.<Stack>findActor("imageStack").getChildren().size);
        // With the status flag false, the claimable-once label is never created.
        assertNull(row.findActor("claimableOnceLabel"));
    }

    /** The dialogs left on the stage once their actions are done. */
    private static int dialogs(Stage stage) {
        // Four one-second steps give show and hide actions time to finish, so a dialog that is
        // being hidden is gone before the count.
        for (int i = 0; i < 4; i++)
            stage.act(1f);
        int count = 0;
        for (Actor actor : stage.getActors())
            if (actor instanceof GameDialog) count++;
        return count;
    }

    @Test
    public void dialogRunsItsActionAndHidesThePreviousOne() {
        Stage stage = new Stage(new ScreenViewport());
        stage.getViewport().update(400, 300, true);
        DialogPresenter presenter = new DialogPresenter(app);
        AtomicInteger runs = new AtomicInteger();
        presenter.showDialog(new Label("first", app.getSkin()), stage, "Title", runs::incrementAndGet);
        // Showing a second dialog hides the first, so only one is left after the actions run.
        presenter.showDialog(new Label("second", app.getSkin()), stage, "Title", runs::incrementAndGet);
        assertEquals(1, dialogs(stage));

        Actor execute = stage.getRoot().findActor("executeTextButton");
        InputEvent event = new InputEvent();
        event.setListenerActor(execute);
        ((ClickAction) execute.getListeners().select(l -> l instanceof ClickAction).iterator().next()).clicked(event, 0, 0);
        assertEquals(1, runs.get());

        // Drawing validates the layout, so the close button has its final position before it is
        // mapped to screen coordinates.
        stage.draw();
        Actor close = stage.getRoot().findActor("closeButton");
        Vector2 at = close.localToScreenCoordinates(new Vector2(close.getWidth() / 2, close.getHeight() / 2));
        stage.touchDown((int) at.x, (int) at.y, 0, 0);
        stage.touchUp((int) at.x, (int) at.y, 0, 0);
        assertEquals(0, dialogs(stage));
    }

    @Test
    public void tooltipWaitsItsLongerDelayOnTheFirstHover() throws InterruptedException {
        Stage stage = new Stage(new ScreenViewport(), mock(Batch.class));
        Actor target = new Actor();
        stage.addActor(target);
        // The second argument runs each callback it is given at once, and the 3f delay puts the
        // checks at 2.3 and 4.0 seconds on either side of it.
        popup.Tooltip tooltip = new popup.Tooltip(new Label("tip", app.getSkin()), callback -> callback.run(), 3f);
        InputEvent event = new InputEvent();
        event.setListenerActor(target);
        tooltip.enter(event, 0, 0, -1, null);
        // These are real sleeps, four seconds in all, because no act call is made and the delay is
        // timed by the clock alone.
        Thread.sleep(2300);
        assertNull(tooltip.getContainer().getStage());
        Thread.sleep(1700);
        assertSame(stage, tooltip.getContainer().getStage());
    }

    @Test
    public void reportRowDatesAndLastReplyHighlight() {
        // A fixed clock at 86,401,500 ms, one day and 1.5 seconds after the epoch, in UTC so the
        // formatted dates do not depend on the machine's zone.
        time.Clock clock = new time.Clock() {
            @Override public long currentTimeMillis() { return 86_401_500L; }
            @Override public java.time.ZoneId getZone() { return java.time.ZoneOffset.UTC; }
        };
        ReportRow rows = new ReportRow(app, 300, clock);
        Report.Builder report = Report.newBuilder().setId(1234).setAuthor("ann").setAnswered(true)
                .addReply(Report.Reply.newBuilder().setTimestamp(0).setAuthor("ann"))
                .addReply(Report.Reply.newBuilder().setTimestamp(86_400).setAuthor("bob"));
        Table row = (Table) rows.createRow(report.build());
        // Reply timestamps are in seconds: 0 gives 1970-01-01 00:00 for creation and 86,400 gives
        // the next day for the last reply. The id is grouped, so 1234 shows as #1,234.
        assertEquals("#1,234", text(row, "idLabel"));
        assertEquals("1970-01-01 00:00", text(row, "creationDateLabel"));
        assertEquals("1970-01-02", text(row, "lastReplyDateLabel"));
        assertEquals("Last reply: bob", text(row, "lastReplyLabel"));
        // The last reply is from bob, not the report's author ann, so it is highlighted.
        assertEquals(GameConstants.highlightColor, row.findActor("lastReplyLabel").getColor());

        // The builder is changed in place. Removing reply 1 leaves ann's reply at 0 as the last,
        // dated 1970-01-01 and shown in white.
        row = (Table) rows.createRow(report.removeReply(1).build());
        assertEquals("1970-01-01", text(row, "lastReplyDateLabel"));
        assertEquals(Color.WHITE, row.findActor("lastReplyLabel").getColor());
        // With no replies the creation date falls back to the clock: 86,401,500 ms is 1970-01-02
        // 00:00:01.5, shown to the minute.
        row = (Table) rows.createRow(report.clearReply().build());
        assertEquals("1970-01-02 00:00", text(row, "creationDateLabel"));
    }

    @Test
    public void scrollPaneSticksToTheBottomUntilTheUserScrollsAway() {
        Table content = new Table();
        content.add().size(100, 500);
        ScrollToBottomPane pane = new ScrollToBottomPane(content, app.getSkin());
        pane.setSize(100, 50);
        pane.layout();
        pane.act(0);
        assertEquals(1f, pane.getScrollPercentY(), 0f);
        // A programmatic jump to the top is undone on the next act because the pane is still stuck
        // to the bottom.
        pane.setScrollY(0);
        pane.act(0);
        assertEquals(1f, pane.getScrollPercentY(), 0f);

        InputEvent wheel = new InputEvent();
        wheel.setType(InputEvent.Type.scrolled);
        // A negative y amount scrolls up, away from the bottom, and the pane then stays where the
        // user left it.
        wheel.setScrollAmountY(-1);
        wheel.setStage(new Stage(new ScreenViewport(), mock(Batch.class)));
        pane.fire(wheel);
        pane.act(0);
        assertTrue(pane.getScrollPercentY() < 1f);
        // Returning to the bottom, followed by an act, re-arms sticking, so the next jump to the
        // top is pulled back again.
        pane.setScrollPercentY(1);
        pane.act(0);
        pane.setScrollY(0);
        pane.act(0);
        assertEquals(1f, pane.getScrollPercentY(), 0f);
    }

    @Test
    public void captionBelowActorAndLastNameSegment() {
        Actor actor = new Actor();
        LabeledActorRow row = new LabeledActorRow(actor, "caption", app.getSkin());
        assertSame(actor, row.getCells().get(0).getActor());
        assertEquals(1, row.getCells().get(1).getRow());
        assertTrue(((Label) row.getCells().get(1).getActor()).getWrap());
        // a-b-c gives its last hyphen segment, while test-b comes back whole, so not every
        // hyphenated name is cut.
        assertEquals("c", NameUtils.lastSegment("a-b-c"));
        assertEquals("test-b", NameUtils.lastSegment("test-b"));
    }
}
