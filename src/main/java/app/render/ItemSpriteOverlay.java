package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import game.entity.Entity;
import scene.DrawCommand;
import scene.RenderContext;

/**
 * renders item sprites for ground entities.
 *
 * <p>filters entities to those with a valid item sprite id.</p>
 */
public class ItemSpriteOverlay extends ListOverlayBase<Entity> {

    /**
     * create an item sprite overlay renderer.
     *
     * @param context render context
     */
    public ItemSpriteOverlay(RenderContext context) {
        super(context);
    }

    /**
     * no preparation required for item sprite draws.
     *
     * @param item item entity
     * @param commands output commands
     */
    @Override
    protected void prepareEntry(Entity item, Array<DrawCommand> commands) {
    }

    /**
     * filter to entities with a valid sprite id.
     *
     * @param entity candidate entity
     * @return entity when it has an item sprite, or null
     */
    @Override
    protected Entity findEntry(Entity entity) {
        // -1 marks no item sprite. Those entities go to the resource and wanted overlays, which
        // keep only -1.
        if (entity.spriteId() == -1) {
            return null;
        }
        return entity;
    }

    /**
     * collect item sprite draw commands for an entity.
     *
     * @param item item entity
     * @param commands output commands
     */
    @Override
    protected void addEntries(Entity item, Array<DrawCommand> commands) {
        int spriteId = item.spriteId();
        SpriteAtlas backAtlas = context.assets().graphics().itemAtlas(false);
        SpriteAtlas frontAtlas = context.assets().graphics().itemAtlas(true);

        // The back atlas's alternate frames take priority, and the front atlas is used only when
        // that list is empty. A command is added even if both lists are empty.
        Array<TextureRegion> regions = backAtlas.altFrames(spriteId);
        if (regions.isEmpty()) {
            regions = frontAtlas.frames(spriteId);
        }
        commands.add(newCommand().regions(regions));
    }
}
