/*
 * Maps colour names to libGDX colours and caches each result under the full name it was asked for.
 * Only the last dash-separated part of a name is used, upper-cased. It is looked up first in a
 * small fixed table, then in libGDX's named-colour registry, and otherwise falls back to light
 * grey.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Locale;

public class ColorResolver {
    /**
     * Checked before the libGDX registry, so these five names override any registry colour of the
     * same name.
     */
    private static final ObjectMap<String, Color> predefinedColors = createNamedColors();
    /**
     * Keyed by the full requested name, so "item-blue" and "blue" are cached separately even
     * though both resolve to the same colour.
     */
    private final ObjectMap<String, Color> colorCache;
    
    public ColorResolver() {
        colorCache = new ObjectMap<>();
    }
    
    private static ObjectMap<String, Color> createNamedColors() {
        ObjectMap<String, Color> predefinedColors = new ObjectMap<>();
        predefinedColors.put("EMERALD", Color.CYAN);
        predefinedColors.put("BLUE", ColorTable.azure);
        predefinedColors.put("GREEN", ColorTable.darkGreen);
        predefinedColors.put("LIME", ColorTable.lime);
        predefinedColors.put("BLACK", ColorTable.darkGray);
        return predefinedColors;
    }
    
    public Color getColor(String name) {
        if (colorCache.containsKey(name))
            return colorCache.get(name);
        // The color name is the last dash-separated part.
        String[] parts = name.split("-");
        // Locale.ROOT keeps upper-casing independent of the device locale; for example,
        // "potion-blue" gives the key "BLUE", which resolves to ColorTable.azure.
        String key = parts[parts.length - 1].toUpperCase(Locale.ROOT);
        Color color = predefinedColors.get(key);
        if (color == null)
            color = Colors.get(key);
        // Names matching neither table, such as "x-unknownshade", end up light grey, and that
        // fallback is cached too.
        if (color == null)
            color = Color.LIGHT_GRAY;
        colorCache.put(name, color);
        return color;
    }
}
