/*
 * Holds shared constants: the empty addon choice and the highlight colour.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;

import java.util.List;

import cosmetic.Addons.Addon;

public class GameConstants {
    /** The "no addon" choice of a slot: id 0, listed as "none". */
    public static final Addon noAddon = new Addon(0, null, null, List.of(), List.of(), null, null, null);

    /**
     * This is the same Color instance as ColorTable.yellow, and Color is mutable, so changing one
     * changes both.
     */
    public static final Color highlightColor = ColorTable.yellow;
}
