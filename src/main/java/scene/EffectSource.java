/*
 * Turns an effect id into sprites. It reads the effect's layers from the definitions and adds one
 * frame per layer to a buffer, picked by the tile's coordinates.
 */
package scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import game.effects.EffectProto.Effect;
import proto.TileGrid.Creature;

/** The sprites of tile effects, from the effect definitions and the effect atlas. */
public class EffectSource {
    private final RenderContext context;

    public EffectSource(RenderContext context) {
        this.context = context;
    }

    /** Adds the effect's layers, bottom to top; an unknown id adds nothing. */
    public void collect(int effectId, Creature tile, EffectBuffer out) {
        SpriteAtlas atlas = context.assets().atlases().getEffectAtlas();
        for (Effect.Layer layer : context.assets().getDefinitions().effects().byId(effectId).getLayersList()) {
            Array<TextureRegion> frames = atlas.frames(layer.getSprite());
            // Skipping an empty layer keeps floorMod from a zero divisor. Below, tile 3, 4 with 3
            // frames takes frame 7 mod 3 = 1, and floorMod keeps negative sums in range.
            if (frames.isEmpty()) {
                continue;
            }
            // Neighbouring tiles take different frames, so a field of one effect does not look tiled.
            out.add(frames.get(Math.floorMod(tile.getX() + tile.getY(), frames.size)), layer.getAlpha());
        }
    }
}
