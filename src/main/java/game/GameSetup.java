/*
 * Team colours as an enum nested two levels deep, with seven constants in a fixed order.
 */
package game;

public class GameSetup {
    public static class Team {
        public enum TeamColor {
            YELLOW, RED, GREEN, BLUE, PINK, PURPLE, GRAY
        }
    }
}
