package app.render;

import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import game.entity.Entity;
import game.entity.Structure;
import scene.DrawCommand;
import scene.RenderContext;

/**
 * renders resource node overlays for visible structures.
 *
 * <p>draws the correct atlas sprite for each resource id.</p>
 */
public class ResourceOverlay extends ListOverlayBase<Structure> {

    /**
     * create a resource overlay renderer.
     *
     * @param context render context
     */
    public ResourceOverlay(RenderContext context) {
        super(context);
    }

    /**
     * no preparation required for resource overlays.
     *
     * @param structure resource structure
     * @param commands output commands
     */
    @Override
    protected void prepareEntry(Structure structure, Array<DrawCommand> commands) {
    }

    /**
     * filter to structures without an item sprite.
     *
     * @param entity candidate entity
     * @return resource structure, or null
     */
    @Override
    protected Structure findEntry(Entity entity) {
        // This is the reverse of the item overlay: only entities without an item sprite (-1) pass,
        // and of those only structures.
        if (entity.spriteId() != -1) {
            return null;
        }

        return (entity instanceof Structure)
            ? (Structure) entity : null;
    }

    /**
     * collect a draw command for a single resource node.
     *
     * @param structure resource structure
     * @param commands output commands
     */
    @Override
    protected void addEntries(Structure structure, Array<DrawCommand> commands) {
        SpriteAtlas atlas = context.assets().graphics().structureAtlas();
        // The resource id selects the frames in the structure atlas.
        commands.add(newCommand().regions(atlas.frames(structure.resourceId())));
    }
}
