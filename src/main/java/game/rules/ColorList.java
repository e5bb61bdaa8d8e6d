/*
 * Exposes ColorSet.values, minus ColorSet.excluded, as an indexed list.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import graphics.ColorSet;

public class ColorList {
    public static final Array<Color> colors;

    public static Color getColor(int index) {
        // Indices past the end clamp to the last colour: with 10 colours, index 12 returns index
        // 9. Negative indices are not clamped.
        return colors.get(index >= colors.size ? colors.size - 1 : index);
    }

    private static Array<Color> createColors() {
        Array<Color> newColors = new Array<>(ColorSet.values);
        newColors.removeValue(ColorSet.excluded, true);
        return newColors;
    }

    static {
        colors = createColors();
    }
}
