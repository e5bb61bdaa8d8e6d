/*
 * For each client entity, findEntry filters and casts it, and then prepareEntry and addEntries
 * append pooled commands to one shared list, in that order. Every command is drawn in list order,
 * so later ones land on top. The list is returned to the pool and cleared before the next entity.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.layout.RegionSizer;
import game.entity.Entity;
import game.rules.DrawUtil;
import scene.DrawCommand;
import scene.RenderContext;

/**
 * Draws the sprites of the entities it picks: each entry fills a list of draw commands, drawn in
 * order at the entity (moved by its offset, with its shader), animated a frame every 0.25 of client time.
 */
public abstract class ListOverlayBase<T extends Entity> extends BaseRenderer {
    private final Array<DrawCommand> commands = new Array<>();
    private final RegionSizer size = new RegionSizer();
    private final Vector2 offset = new Vector2();

    public ListOverlayBase(RenderContext context) {
        super(context);
    }

    /** The entity as an entry of this overlay, or null to skip it. */
    protected abstract T findEntry(Entity entity);

    protected abstract void prepareEntry(T entry, Array<DrawCommand> layer);

    protected abstract void addEntries(T entry, Array<DrawCommand> layer);

    protected DrawCommand newCommand() {
        // The command is pooled and render frees it after drawing, so subclasses must not keep it.
        return Pools.obtain(DrawCommand.class);
    }

    @Override
    public void render() {
        for (Entity entity : context.client().entities().values()) {
            T entry = findEntry(entity);
            if (entry == null) {
                continue;
            }
            prepareEntry(entry, commands);
            addEntries(entry, commands);
            for (DrawCommand command : commands) {
                draw(entry, command);
            }
            // Returns every command to libGDX's pool, then empties the list so that the next
            // entity starts fresh.
            Pools.freeAll(commands);
            commands.clear();
        }
    }

    private void draw(T entry, DrawCommand command) {
        Array<TextureRegion> regions = command.regions();
        // A command without frames draws nothing.
        if (regions.isEmpty()) {
            return;
        }
        // For example, a time of 0.6 with 2 frames gives (int) 2.4 = 2, and 2 % 2 picks frame 0.
        TextureRegion region = regions.get((int) (context.client().time() / 0.25f) % regions.size);
        size.setWidth(region.getRegionWidth());
        size.setHeight(region.getRegionHeight());
        DrawUtil.placeEntity(entry, size, context.client(), context.camera(), offset);
        context.batch().setColor(command.tint());
        if (command.effect() != null) {
            // The shader applies to this region only; setting null afterwards returns the batch to
            // its default shader.
            context.batch().setShader(command.effect());
        }
        drawRegion(region, offset.x + command.offset().x, offset.y + command.offset().y);
        if (command.effect() != null) {
            context.batch().setShader(null);
        }
    }
}
