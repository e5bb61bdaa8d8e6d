/*
 * Maps tile effect ids to the effects that OutfitDrawer draws for looks.
 */
package app.tables;

import com.badlogic.gdx.utils.IntMap;

import game.effects.EffectProto.Effect;

/** The tile effects by id; an unknown id has no layers. */
public class TileEffectTable extends IntMap<Effect> {
    public Effect byId(int id) {
        // Never returns null, so callers can iterate the layers directly.
        return get(id, Effect.getDefaultInstance());
    }
}
