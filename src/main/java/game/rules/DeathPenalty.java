/*
 * Enum naming the two kinds of death penalty: DEAD and EXPERIENCE.
 */
package game.rules;

public enum DeathPenalty {
    DEAD,
    EXPERIENCE
}
