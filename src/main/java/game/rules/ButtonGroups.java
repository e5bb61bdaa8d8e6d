/*
 * Decides which HUD button ids share one action: for a given button it returns that button plus
 * any shared shop, containers or inventory ids that should trigger the same action. The id sets
 * are built once at class load, and the lookups read private copies of the package-visible sets.
 * The result depends on compact mode and, outside compact mode, on the panel mode.
 */
package game.rules;

import client.PanelMode;

import com.badlogic.gdx.utils.Array;

import ui.Hud.Buttons.ButtonId;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ButtonGroups {
    static final Set<ButtonId> mainMenuButtons = new HashSet<>(Arrays.asList(
            ButtonId.MISC_BUTTON_ID,
            ButtonId.STATUS_BUTTON_ID,
            ButtonId.QUEST_BUTTON_ID,
            ButtonId.SPELL_BUTTON_ID,
            ButtonId.STORYLINE_BUTTON_ID,
            ButtonId.CONTAINERS_BUTTON_ID)
    );
    static final Set<ButtonId> sideMenuButtons = new HashSet<>(Arrays.asList(
            ButtonId.CLOTHING_BUTTON_ID,
            ButtonId.MOUNT_BUTTON_ID,
            ButtonId.PET_BUTTON_ID,
            ButtonId.FRIENDS_BUTTON_ID,
            ButtonId.EVENTS_BUTTON_ID,
            ButtonId.DAILY_REWARD_BUTTON_ID,
            ButtonId.GUILDS_BUTTON_ID,
            ButtonId.PLAYERS_ONLINE_BUTTON_ID,
            ButtonId.PLAYER_BOOSTS_BUTTON_ID,
            ButtonId.IGNORED_CHAT_BUTTON_ID,
            ButtonId.ACHIEVEMENTS_BUTTON_ID,
            ButtonId.CARDS_BUTTON_ID,
            ButtonId.SCREENSHOTS_BUTTON_ID,
            ButtonId.REPORTS_BUTTON_ID,
            ButtonId.BESTIARY_BUTTON_ID,
            ButtonId.BOSSTIARY_BUTTON_ID,
            ButtonId.PREY_BUTTON_ID,
            ButtonId.TASK_BUTTON_ID)
    );
    /**
     * Holds every side-menu id plus STATUS, QUEST, SPELL and STORYLINE from the main menu; compact
     * mode uses it so that those four also map to the containers button.
     */
    static final Set<ButtonId> allSideButtons = new HashSet<>(Arrays.asList(
            ButtonId.CLOTHING_BUTTON_ID,
            ButtonId.MOUNT_BUTTON_ID,
            ButtonId.PET_BUTTON_ID,
            ButtonId.FRIENDS_BUTTON_ID,
            ButtonId.EVENTS_BUTTON_ID,
            ButtonId.DAILY_REWARD_BUTTON_ID,
            ButtonId.GUILDS_BUTTON_ID,
            ButtonId.PLAYERS_ONLINE_BUTTON_ID,
            ButtonId.PLAYER_BOOSTS_BUTTON_ID,
            ButtonId.IGNORED_CHAT_BUTTON_ID,
            ButtonId.ACHIEVEMENTS_BUTTON_ID,
            ButtonId.CARDS_BUTTON_ID,
            ButtonId.SCREENSHOTS_BUTTON_ID,
            ButtonId.REPORTS_BUTTON_ID,
            ButtonId.BESTIARY_BUTTON_ID,
            ButtonId.BOSSTIARY_BUTTON_ID,
            ButtonId.PREY_BUTTON_ID,
            ButtonId.STATUS_BUTTON_ID,
            ButtonId.QUEST_BUTTON_ID,
            ButtonId.SPELL_BUTTON_ID,
            ButtonId.STORYLINE_BUTTON_ID,
            ButtonId.TASK_BUTTON_ID)
    );
    static final Set<ButtonId> shopMenuButtons = new HashSet<>(Arrays.asList(
            ButtonId.PLAYER_COSMETICS_BUTTON_ID,
            ButtonId.PET_COSMETICS_BUTTON_ID,
            ButtonId.MOUNT_SHOP_BUTTON_ID,
            ButtonId.OUTFIT_SHOP_BUTTON_ID,
            ButtonId.PET_SHOP_BUTTON_ID,
            ButtonId.ITEM_SHOP_BUTTON_ID,
            ButtonId.SERVER_BOOSTS_BUTTON_ID,
            ButtonId.CLOTHING_SHOP_BUTTON_ID,
            ButtonId.HOUSES_BUTTON_ID,
            ButtonId.MAP_EVENTS_SHOP_BUTTON_ID)
    );
    /**
     * Union of the main and side menu sets. It must stay declared below them, because static
     * fields initialise in textual order and addAll on a field that is not yet set would throw.
     */
    private static final Set<ButtonId> inventoryButtons = unionMenuButtons();
    /**
     * These copies are taken at class load, so later changes to the package-visible sets do not
     * change which groups are returned.
     */
    private static final Set<ButtonId> containerSideButtons = new HashSet<>(sideMenuButtons);
    private static final Set<ButtonId> containerAllButtons = new HashSet<>(allSideButtons);
    private static final Set<ButtonId> shopButtonCopy = new HashSet<>(shopMenuButtons);


    /**
     * In compact mode panelMode is ignored entirely.
     */
    static Array<ButtonId> getButtonGroupFor(PanelMode panelMode, boolean compactMode, ButtonId button) {
        return compactMode ? getCompactButtonGroup(button) : getButtonGroup(panelMode, button);
    }

    private static Array<ButtonId> getButtonGroup(PanelMode panelMode, ButtonId button) {
        var buttonGroup = new Array<ButtonId>();
        // The pressed button always comes first. With panel mode NONE, FRIENDS_BUTTON_ID gives
        // [FRIENDS, CONTAINERS, INVENTORY], STATUS_BUTTON_ID gives [STATUS, INVENTORY] and
        // ITEM_SHOP_BUTTON_ID gives [ITEM_SHOP, SHOP]; in any other mode the INVENTORY id is
        // dropped.
        buttonGroup.add(button);
        if (shopButtonCopy.contains(button))
            buttonGroup.add(ButtonId.SHOP_BUTTON_ID);
        if (containerSideButtons.contains(button))
            buttonGroup.add(ButtonId.CONTAINERS_BUTTON_ID);
        if (panelMode == PanelMode.NONE && inventoryButtons.contains(button))
            buttonGroup.add(ButtonId.INVENTORY_BUTTON_ID);
        return buttonGroup;
    }

    private static Array<ButtonId> getCompactButtonGroup(ButtonId button) {
        var buttonGroup = new Array<ButtonId>();
        buttonGroup.add(button);
        if (shopButtonCopy.contains(button))
            buttonGroup.add(ButtonId.SHOP_BUTTON_ID);
        // Unlike the normal group, STATUS_BUTTON_ID gives [STATUS, CONTAINERS] here, and the
        // inventory id is never added.
        if (containerAllButtons.contains(button))
            buttonGroup.add(ButtonId.CONTAINERS_BUTTON_ID);
        return buttonGroup;
    }

    private static Set<ButtonId> unionMenuButtons() {
        var inventoryButtons = new HashSet<ButtonId>();
        inventoryButtons.addAll(mainMenuButtons);
        inventoryButtons.addAll(sideMenuButtons);
        return inventoryButtons;
    }
}
