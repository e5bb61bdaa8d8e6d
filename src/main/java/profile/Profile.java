/*
 * Lists the palette colours that a profile appearance can name, as one enum.
 */
package profile;

public class Profile {
    public static class Appearance {
        public enum PaletteColor {
            /**
             * Adding or reordering names shifts the ordinal of every name after the change.
             */
            DARK_RED, LIGHT_BLUE, LIGHT_GREEN, PINK, YELLOW, BROWN, BLUE_GRAY, LIME, INDIGO, PURPLE, TEAL,
            ORANGE, WINE, NEON, IVORY, AQUA, FUCHSIA, SILVER, GOLD, SKY_BLUE, CRIMSON, EMERALD, TURQUOISE,
            MAGENTA, VIOLET, CORAL, MAROON, OLIVE, ROSE, BEIGE, PEACH, LAVENDER
        }
    }
}
