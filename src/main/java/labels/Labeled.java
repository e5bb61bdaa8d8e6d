/*
 * Describes what a labelled thing gives its label: a map position, a localized name and its
 * reversed form, and offsets for placing the label.
 */
package labels;

import proto.TileGrid.Creature;
import util.Locale;

/** Something drawn with a name label. */
public interface Labeled {
    Creature position();

    String displayName(Locale locale);

    String reversedName(Locale locale);

    /** Moves the label right of the tile's centre. */
    float offsetX();

    /** The label's height above the tile, from the height it is given. */
    float labelY(float offset);
}
