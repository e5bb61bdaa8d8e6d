/*
 * Sets a scene2d actor's color to one of several fixed tints and returns the same actor, so calls
 * can be chained while building widgets. registerColors must run before any text markup refers to
 * the "hltd" or "error" names, because it puts those names into both the libGDX Colors map and the
 * textra Palette.
 */
package game.rules;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.github.tommyettinger.textra.utils.Palette;

public class ActorTints {
    private static <T extends Actor> T tintWhite(T actor) {
        actor.setColor(Color.WHITE);
        return actor;
    }

    public static <T extends Actor> T tintError(T actor) {
        actor.setColor(ColorTable.red);
        return actor;
    }

    /**
     * A true flag gives the error tint; false resets the actor to white.
     */
    public static <T extends Actor> T tintByFlag(boolean flag, T actor) {
        return flag ? tintError(actor) : tintWhite(actor);
    }

    public static <T extends Actor> T tintHighlight(T actor) {
        actor.setColor(ColorTable.yellow);
        return actor;
    }


    public static <T extends Actor> T tintDisabled(T actor) {
        actor.setColor(ColorTable.orange);
        return actor;
    }

    // Registers the highlight and error colors by name for text markup.
    public static void registerColors() {
        Color yellow = ColorTable.yellow;
        Colors.put("hltd", yellow);
        Palette.addColor("hltd", Color.rgba8888(yellow));

        Color red = ColorTable.red;
        Colors.put("error", red);
        Palette.addColor("error", Color.rgba8888(red));
    }

    public static <T extends Actor> T tintWarning(T actor) {
        actor.setColor(ColorTable.lightBlue);
        return actor;
    }
}
