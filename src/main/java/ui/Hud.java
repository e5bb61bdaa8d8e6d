/*
 * Groups the HUD's button identifiers and the callback type for pressing them; neither nested
 * class holds state. ButtonAction extends Runnable, so any no-argument lambda or method reference
 * can serve as a button's action.
 */
package ui;

/** The HUD's buttons and the actions bound to them. */
public class Hud {
    public static class Buttons {
        /**
         * Enum ordinals follow declaration order, so inserting a constant in the middle renumbers
         * every later one for anything keyed by ordinal.
         */
        public enum ButtonId {
            INVENTORY_BUTTON_ID,
            SHOP_BUTTON_ID,
            CONTAINERS_BUTTON_ID,
            MISC_BUTTON_ID,
            STATUS_BUTTON_ID,
            QUEST_BUTTON_ID,
            SPELL_BUTTON_ID,
            STORYLINE_BUTTON_ID,
            CLOTHING_BUTTON_ID,
            MOUNT_BUTTON_ID,
            PET_BUTTON_ID,
            FRIENDS_BUTTON_ID,
            EVENTS_BUTTON_ID,
            DAILY_REWARD_BUTTON_ID,
            GUILDS_BUTTON_ID,
            PLAYERS_ONLINE_BUTTON_ID,
            PLAYER_BOOSTS_BUTTON_ID,
            IGNORED_CHAT_BUTTON_ID,
            ACHIEVEMENTS_BUTTON_ID,
            CARDS_BUTTON_ID,
            SCREENSHOTS_BUTTON_ID,
            REPORTS_BUTTON_ID,
            BESTIARY_BUTTON_ID,
            BOSSTIARY_BUTTON_ID,
            PREY_BUTTON_ID,
            TASK_BUTTON_ID,
            PLAYER_COSMETICS_BUTTON_ID,
            PET_COSMETICS_BUTTON_ID,
            MOUNT_SHOP_BUTTON_ID,
            OUTFIT_SHOP_BUTTON_ID,
            PET_SHOP_BUTTON_ID,
            ITEM_SHOP_BUTTON_ID,
            SERVER_BOOSTS_BUTTON_ID,
            CLOTHING_SHOP_BUTTON_ID,
            HOUSES_BUTTON_ID,
            MAP_EVENTS_SHOP_BUTTON_ID
        }
    }

    public static class Actions {
        /** What a HUD button does when pressed. */
        public interface ButtonAction extends Runnable {
        }
    }
}
