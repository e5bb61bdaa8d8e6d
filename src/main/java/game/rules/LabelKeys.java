/*
 * Holds one string key used for world labels.
 */
package game.rules;

/** Keys of the world labels' strings (i18n/Labels). */
public class LabelKeys {
    public static final String ARROW_UNIT = "arrowUnit";
}
