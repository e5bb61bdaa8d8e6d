package app.render;

import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import scene.RenderContext;

/**
 * renders the effects of the ground, item and object ids of each visible tile.
 *
 * <p>ids of zero are skipped.</p>
 */
public class StatusEffectOverlay extends EffectOverlay {

    /**
     * create a status effect overlay renderer.
     *
     * @param context render context
     */
    public StatusEffectOverlay(RenderContext context) {
        super(context);
    }

    /**
     * draw status effects for a single visible creature.
     *
     * @param creature creature to evaluate
     */
    @Override
    protected void drawEffects(Creature creature) {
        TileData data = lookup.dataAt(creature);

        // Zero means the layer is empty. Each non-zero layer adds its own effect at full alpha, in
        // ground, item, object order.
        if (data.getSlot1() != 0) {
            addEffect(creature, data.getSlot1(), 1f);
        }
        if (data.getSlot2() != 0) {
            addEffect(creature, data.getSlot2(), 1f);
        }
        if (data.getSlot3() != 0) {
            addEffect(creature, data.getSlot3(), 1f);
        }
    }

}
