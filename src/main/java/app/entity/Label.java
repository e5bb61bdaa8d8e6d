/*
 * A label placed on the world, with a tile position, a text and a colour. The text method ignores
 * its locale argument.
 */
package app.entity;

import com.badlogic.gdx.graphics.Color;

import proto.TileGrid.Creature;
import util.Locale;

/** A text written on the world at a tile. */
public class Label {
    private final Creature position;
    private final String text;
    private final Color color;

    public Label(Creature position, String text, Color color) {
        this.position = position;
        this.text = text;
        // Copies the colour, so later changes to the caller's Color do not reach this label.
        this.color = new Color(color);
    }

    public Creature position() {
        return position;
    }

    /** The text as the server sends it, already in the player's language. */
    public String text(Locale locale) {
        return text;
    }

    /**
     * Returns the internal copy, so changing it recolours this label.
     */
    public Color color() {
        return color;
    }
}
