/*
 * Shared color constants and the cardinal direction list. directionCount follows the length of
 * cardinalDirections, and SpriteFrames divides sprite sheets by it, so changing the list changes
 * how many frames each direction gets.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import proto.TileGrid.Orientation.Direction;
import style.Styles;

public class UiColors {
    public static final Color disabledColor = Color.LIGHT_GRAY;
    /**
     * Eight hex digits are read as RGBA; the six-digit accent below gets full alpha.
     */
    public static final Color linkColor = Color.valueOf("1e88e5ff");
    public static final Color dangerColor = Color.RED;
    public static final Color warningColor = Color.YELLOW;
    public static final Color infoColor = Color.CYAN;
    public static final Color neutralColor = Color.GRAY;
    public static final Color highlightColor = Color.valueOf("ffc780ff");
    public static final Color accentColor = Color.valueOf("00d2ff");
    public static final Styles.TextColor errorColor = Styles.TextColor.getDefaultInstance();
    public static final Array<Direction> cardinalDirections = Array.with(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST);
    public static final int directionCount = cardinalDirections.size;
}
