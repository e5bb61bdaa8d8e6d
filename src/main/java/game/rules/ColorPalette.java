/*
 * Maps game enums to libGDX Color values for drawing. Team colours come from libGDX's built-in
 * Color constants. Profile palette choices come from private colours parsed once from hex strings
 * when the class loads. Both lookups are plain switches with a fallback value and keep no other
 * state.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;

import game.GameSetup;
import profile.Profile;

public class ColorPalette {

    /**
     * These instances are created once and returned shared to every caller, and libGDX Color is
     * mutable, so a caller that changes a returned colour changes it for everyone. DEFAULT_GRAY
     * has no matching enum case and is used only as the fallback of getPaletteColor.
     */
    private static final Color DEFAULT_GRAY = Color.valueOf("b7b7bbff"),
            DARK_RED = Color.valueOf("ba000dff"),
            LIGHT_GREEN = Color.valueOf("7cb342ff"),
            LIGHT_BLUE = Color.valueOf("5c6bc0ff"),
            PINK = Color.valueOf("ec407aff"),
            YELLOW = Color.valueOf("ffeb3bff"),
            BROWN = Color.valueOf("8d6e63ff"),
            BLUE_GRAY = Color.valueOf("78909cff"),
            LIME = Color.valueOf("aeea00ff"),
            INDIGO = Color.valueOf("304ffeff"),
            PURPLE = Color.valueOf("8e24aaff"),
            TEAL = Color.valueOf("00897bff"),
            ORANGE = Color.valueOf("f4511eff"),
            WINE = Color.valueOf("c51162ff"),
            NEON = Color.valueOf("aa00ffff"),
            IVORY = Color.valueOf("fafafaff"),
            AQUA = Color.valueOf("00cbccff"),
            FUCHSIA = Color.valueOf("ff4081ff"),
            SILVER = Color.valueOf("c0c0c0ff"),
            GOLD = Color.valueOf("ffd700ff"),
            SKY_BLUE = Color.valueOf("87ceebff"),
            CRIMSON = Color.valueOf("dc143cff"),
            EMERALD = Color.valueOf("50c878ff"),
            TURQUOISE = Color.valueOf("40e0d0ff"),
            MAGENTA = Color.valueOf("ff00ffff"),
            VIOLET = Color.valueOf("ee82eeff"),
            CORAL = Color.valueOf("ff7f50ff"),
            MAROON = Color.valueOf("800000ff"),
            OLIVE = Color.valueOf("808000ff"),
            ROSE = Color.valueOf("ff007fff"),
            BEIGE = Color.valueOf("f5f5dcff"),
            PEACH = Color.valueOf("ffdab9ff"),
            LAVENDER = Color.valueOf("e6e6faff")
    ;

    /**
     * Switching on a null team throws NullPointerException. Seven values have explicit cases, each
     * returning a shared libGDX constant.
     */
    public static Color getTeamColor(final GameSetup.Team.TeamColor team) {
        switch(team) {
            case YELLOW: return Color.YELLOW;
            case RED: return Color.RED;
            case GREEN: return Color.GREEN;
            case BLUE: return Color.BLUE;
            case PINK: return Color.PINK;
            case PURPLE: return Color.PURPLE;
            case GRAY: return Color.LIGHT_GRAY;
        }
        // Reached only for a TeamColor value with no case above, for example a value added to the
        // enum without a matching case.
        return Color.WHITE;
    }

    /**
     * Each listed PaletteColor returns the constant with the same name. A null argument throws
     * NullPointerException.
     */
    public static Color getPaletteColor(final Profile.Appearance.PaletteColor color) {
        switch(color) {
            case DARK_RED: return DARK_RED;
            case LIGHT_BLUE: return LIGHT_BLUE;
            case LIGHT_GREEN: return LIGHT_GREEN;
            case PINK: return PINK;
            case YELLOW: return YELLOW;
            case BROWN: return BROWN;
            case BLUE_GRAY: return BLUE_GRAY;
            case LIME: return LIME;
            case INDIGO: return INDIGO;
            case PURPLE: return PURPLE;
            case TEAL: return TEAL;
            case ORANGE: return ORANGE;
            case WINE: return WINE;
            case NEON: return NEON;
            case IVORY: return IVORY;
            case AQUA: return AQUA;
            case FUCHSIA: return FUCHSIA;
            case SILVER: return SILVER;
            case GOLD: return GOLD;
            case SKY_BLUE: return SKY_BLUE;
            case CRIMSON: return CRIMSON;
            case EMERALD: return EMERALD;
            case TURQUOISE: return TURQUOISE;
            case MAGENTA: return MAGENTA;
            case VIOLET: return VIOLET;
            case CORAL: return CORAL;
            case MAROON: return MAROON;
            case OLIVE: return OLIVE;
            case ROSE: return ROSE;
            case BEIGE: return BEIGE;
            case PEACH: return PEACH;
            case LAVENDER: return LAVENDER;
        }
        // A new palette entry needs both a constant above and a case here; without them it quietly
        // renders in the default gray.
        return DEFAULT_GRAY;
    }

}
