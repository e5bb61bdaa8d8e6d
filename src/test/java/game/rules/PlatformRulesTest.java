/*
 * Checks the platform helpers: how buttons are grouped by panel and compact mode, collection
 * helpers, the default notification types, platform kind and safe insets, vibration, and which
 * preferences store is opened for a session. Several tests replace Gdx.app, Gdx.input or
 * Gdx.graphics with mocks. The fields keep the headless objects so @After can put them back before
 * the next test.
 */
package game.rules;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.*;
import com.badlogic.gdx.utils.*;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import client.GameClient;
import client.PanelMode;
import config.Environment;
import session.Session;
import ui.Dialog;
import ui.Hud.Actions.ButtonAction;
import ui.Hud.Buttons.ButtonId;

public class PlatformRulesTest extends GdxTest {
    final Application app = Gdx.app;
    final Input input = Gdx.input;
    final Graphics graphics = Gdx.graphics;

    @After
    public void restore() {
        Gdx.app = app;
        Gdx.input = input;
        Gdx.graphics = graphics;
    }

    @Test
    public void buttonGroupsByPanelAndCompactMode() {
        GameClient client = new GameClient();
        Preferences prefs = Gdx.app.getPreferences("prt");
        // Clearing drops a compactMode value left by an earlier run in the shared store.
        prefs.clear();
        PlayerState state = new PlayerState(prefs);
        ButtonAction action = () -> {};
        ObjectMap<ButtonId, ButtonAction> bound = client.getButtonActions();
        // In the default panel mode, one CLOTHING mapping binds three buttons, INVENTORY among
        // them, all to the same action. Unmapping removes all three.
        ButtonMapper.mapButtons(client, state, ButtonId.CLOTHING_BUTTON_ID, action);
        assertEquals(3, bound.size);
        assertSame(action, bound.get(ButtonId.INVENTORY_BUTTON_ID));
        ButtonMapper.unmapButtons(client, state, ButtonId.CLOTHING_BUTTON_ID);
        assertEquals(0, bound.size);
        client.setPanelMode(PanelMode.OPEN);
        ButtonMapper.mapButtons(client, state, ButtonId.CLOTHING_BUTTON_ID, action);
        // With the panel OPEN, the same mapping binds only two buttons.
        assertEquals(2, bound.size);
        bound.clear();
        prefs.putBoolean("compactMode", true);
        client.setPanelMode(PanelMode.NONE);
        ButtonMapper.mapButtons(client, state, ButtonId.QUEST_BUTTON_ID, action);
        ButtonMapper.mapButtons(client, state, ButtonId.ITEM_SHOP_BUTTON_ID, action);
        // In compact mode, QUEST and ITEM_SHOP together bind four buttons, CONTAINERS and SHOP
        // among them.
        assertEquals(4, bound.size);
        assertTrue(bound.containsKey(ButtonId.CONTAINERS_BUTTON_ID) && bound.containsKey(ButtonId.SHOP_BUTTON_ID));
    }

    @Test
    public void collections() {
        ObjectFloatMap<String> map = new ObjectFloatMap<>();
        map.put("a", 1);
        map.put("b", 2);
        // A null set is never covered. A set is covered only if every one of its entries is a key,
        // so "c" makes the check fail.
        assertFalse(CollectionUtils.containsAllKeys(map.keys(), null));
        assertTrue(CollectionUtils.containsAllKeys(map.keys(), ObjectSet.with("a", "b")));
        assertFalse(CollectionUtils.containsAllKeys(map.keys(), ObjectSet.with("a", "b", "c")));
        ObjectMap<String, Array<Integer>> multi = new ObjectMap<>();
        CollectionUtils.addToMultiMap(multi, "k", 1);
        // Adding the same value twice keeps both copies: the list is made on first use and then
        // appended to.
        CollectionUtils.addToMultiMap(multi, "k", 1);
        assertEquals(2, multi.get("k").size);
    }

    @Test
    public void defaultNotificationsLeaveOutMovementSmokeInAFreshSetEachCall() {
        ObjectSet<NotificationTypes.NotificationType> types = NotificationTypes.getDefaultNotificationTypes();
        assertEquals(8, types.size);
        assertFalse(types.contains(NotificationTypes.NotificationType.MOVEMENT_SMOKE));
        // Clearing the returned set does not change what the next call returns, so each call
        // builds its own set.
        types.clear();
        assertEquals(8, NotificationTypes.getDefaultNotificationTypes().size);
    }

    @Test
    public void platformKindInsetsAndSizes() {
        // Under the headless application these are the expected platform answers. Once the app
        // type is Desktop, no close button is shown.
        assertTrue(PlatformUtils.isMobile());
        assertEquals(Dialog.CloseButton.CROSS, PlatformUtils.closeButtonSide());
        assertEquals(60_000, PlatformUtils.pvpCooldownEnd());
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
        assertEquals(Dialog.CloseButton.NONE, PlatformUtils.closeButtonSide());
        Gdx.graphics = mock(Graphics.class);
        // An inset of 40 screen pixels on a 1600-pixel screen that shows 800 world units scales by
        // 0.5, giving 20.
        when(Gdx.graphics.getSafeInsetLeft()).thenReturn(40);
        ScreenViewport viewport = new ScreenViewport();
        viewport.setWorldSize(800, 600);
        viewport.setScreenSize(1600, 1200);
        assertEquals(20, PlatformUtils.leftSafeInset(viewport));
        // Gdx.graphics is still the mock here, and its unstubbed int getters return 0.
        assertEquals(1, ScreenSizeUtil.width());
    }

    @Test
    public void vibratesOnlyWhenEnabledAndSupported() {
        Preferences prefs = Gdx.app.getPreferences("vt");
        prefs.clear();
        // The preferences are cleared, so vibration starts in its default state, which here is
        // enabled.
        Vibration vibration = new Vibration(new PlayerState(prefs));
        Gdx.input = mock(Input.class);
        // The mock reports no vibrator yet, so this call does not vibrate.
        vibration.vibrateIfEnabled();
        when(Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator)).thenReturn(true);
        // The first vibrate throws. The next call still works, so the exception is caught inside,
        // and there are two calls in all.
        doThrow(new RuntimeException()).doNothing().when(Gdx.input).vibrate(30);
        vibration.vibrateIfEnabled();
        vibration.vibrateIfEnabled();
        verify(Gdx.input, times(2)).vibrate(30);
        prefs.putBoolean("vibration", false);
        // With the preference off, no more calls are made, and iOS reports vibration as
        // unsupported. The count stays at two.
        vibration.vibrateIfEnabled();
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.iOS);
        assertFalse(Vibration.isVibrationSupported());
        verify(Gdx.input, times(2)).vibrate(30);
    }

    @Test
    public void preferencesByUserOrServerKind() {
        Array<String> opened = new Array<>();
        // The opener records each store name it opens so the test can check the choice.
        PreferencesFactory factory = new PreferencesFactory(name -> {
            opened.add(name);
            return Gdx.app.getPreferences(name);
        });
        // An account name is used as the store name. Without one, a fallback name is used, with
        // "-test-server" added for (true, true), "-dev-server" for (false, true) and nothing for
        // (false, false).
        factory.createStore(new Session(new Session.Account("ann")), new Environment(true, true));
        factory.createStore(new Session(new Session.Account(null)), new Environment(true, true));
        factory.createStore(new Session(new Session.Account(null)), new Environment(false, true));
        factory.createStore(new Session(new Session.Account(null)), new Environment(false, false));
        // The fallback name is read from the last store opened instead of being written into the
        // test.
        String fallback = opened.peek();
        assertEquals(Array.with("ann", fallback + "-test-server", fallback + "-dev-server", fallback), opened);
    }
}
