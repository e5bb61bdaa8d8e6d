/*
 * Exposes the shared palette and one entry of it, both read once when the class loads.
 */
package graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import game.rules.ColorTable;

/** The palette's colours, and the one that is never offered (the first black). */
public class ColorSet {
    public static final Array<Color> values = ColorTable.palette;
    /**
     * Read from the same Array that values refers to, at index 21.
     */
    public static final Color excluded = ColorTable.palette.get(21);
}
