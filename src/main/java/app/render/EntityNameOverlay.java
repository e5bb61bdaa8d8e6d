/*
 * Supplies NameLabelOverlay with every entity the client knows, each at zero offset and in white.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import game.entity.Entity;
import scene.RenderContext;

/** The names of all entities, white, right above them. */
public class EntityNameOverlay extends NameLabelOverlay<Entity> {
    public EntityNameOverlay(RenderContext context) {
        super(context);
    }

    @Override
    protected Iterable<Entity> labeledEntries() {
        // There is no filtering: every entity in the client's map gets a name, including child and
        // hidden ones.
        return context.client().entities().values();
    }

    @Override
    protected HeightOffset offsetOf(Entity target) {
        return HeightOffset.OFFSET_0_HEIGHTS;
    }

    @Override
    protected Color colorOf(Entity target) {
        return Color.WHITE;
    }
}
