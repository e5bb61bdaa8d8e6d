/*
 * Looks up the interface-atlas frames of a guide action, but only while the player's position is
 * exactly the action's location. framesFor checks the floor and a zero tile distance, then refills
 * one shared list, so a caller must finish with a result before the next call.
 */
package scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import client.GameClient;
import data.GameData;
import game.rules.TileGeometry;
import guide.Guide;
import proto.TileGrid.Creature;

/** The frames a guide action shows once the player stands at its location. */
public class TargetTracker {
    private final GameClient game;
    private final GameData data;
    private final Array<Array<TextureRegion>> frames = new Array<>();

    public TargetTracker(GameClient game, GameData data) {
        this.game = game;
        this.data = data;
    }

    /** Null while the player is elsewhere or the action has no frames; the list is reused. */
    public Array<Array<TextureRegion>> framesFor(Guide.Step.Action action) {
        Creature player = game.playerPosition();
        if (action.frames().isEmpty() || player.getZ() != action.location().getZ()
            || TileGeometry.distanceBetween(player, action.location()) != 0) {
            return null;
        }
        // The list is cleared here rather than reallocated, so an earlier result changes under
        // whoever still holds it.
        frames.clear();
        for (String name : action.frames()) {
            frames.add(data.atlases().getInterfaceAtlas().frames(name));
        }
        return frames;
    }
}
