/*
 * Registers or clears one action in the client's button-action map under every id in that button's
 * group from ButtonGroups.
 */
package game.rules;

import client.GameClient;
import client.PanelMode;

import com.badlogic.gdx.utils.ObjectMap;

import ui.Hud.Actions.ButtonAction;
import ui.Hud.Buttons.ButtonId;

public class ButtonMapper {

    public static void mapButtons(GameClient client, PlayerState playerState, ButtonId buttonID, ButtonAction buttonFunction) {
        var compactMode = playerState.isCompactMode();
        var mode = client.getPanelMode();
        // Panel mode and compact mode are read at call time, so unmapping must happen under the
        // same modes as mapping; otherwise the groups differ and some ids keep the action.
        putButtons(client.getButtonActions(), mode, compactMode, buttonID, buttonFunction);
    }

    public static void putButtons(ObjectMap<ButtonId, ButtonAction> buttons,
                           PanelMode panelMode, boolean compactMode, ButtonId buttonID, ButtonAction buttonFunction) {
        var buttonGroup = ButtonGroups.getButtonGroupFor(panelMode, compactMode, buttonID);
        for (var id : buttonGroup)
            buttons.put(id, buttonFunction);
    }

    public static void unmapButtons(GameClient client, PlayerState playerState, ButtonId buttonID) {
        var compactMode = playerState.isCompactMode();
        var mode = client.getPanelMode();
        removeButtons(client.getButtonActions(), mode, compactMode, buttonID);
    }


    public static void removeButtons(ObjectMap<ButtonId, ButtonAction> buttons,
                                     PanelMode panelMode, boolean compactMode, ButtonId buttonID) {
        var buttonGroup = ButtonGroups.getButtonGroupFor(panelMode, compactMode, buttonID);
        for (var id : buttonGroup)
            buttons.remove(id);
    }

}
