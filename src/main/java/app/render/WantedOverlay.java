package app.render;

import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import game.entity.Entity;
import game.entity.Mob;
import scene.DrawCommand;
import scene.RenderContext;

/**
 * renders wanted overlays for mobs.
 *
 * <p>filters entities to wanted mobs without a custom sprite.</p>
 */
public class WantedOverlay extends ListOverlayBase<Mob> {

    /**
     * create a wanted overlay renderer.
     *
     * @param context render context
     */
    public WantedOverlay(RenderContext context) {
        super(context);
    }

    /**
     * no preparation required for wanted overlays.
     *
     * @param mob wanted mob
     * @param commands output commands
     */
    @Override
    protected void prepareEntry(Mob mob, Array<DrawCommand> commands) {
    }

    /**
     * filter to wanted mobs without custom sprites.
     *
     * @param entity candidate entity
     * @return wanted mob, or null
     */
    @Override
    protected Mob findEntry(Entity entity) {
        // Only entities without an item sprite qualify. They must also be mobs that are flagged
        // wanted and whose definition has no custom sprite.
        if (entity.spriteId() != -1) {
            return null;
        }

        if (!(entity instanceof Mob)) {
            return null;
        }

        Mob creature = (Mob) entity;

        if (!creature.isWanted()) {
            return null;
        }
        if (creature.definition().hasCustomSprite()) {
            return null;
        }

        return creature;
    }

    /**
     * collect the wanted draw command for a single mob.
     *
     * @param mob wanted mob
     * @param commands output commands
     */
    @Override
    protected void addEntries(Mob mob, Array<DrawCommand> commands) {
        SpriteAtlas atlas = context.assets().graphics().itemAtlas(true);
        // The icon comes from the front item atlas and is selected by the mob's wanted icon id.
        commands.add(newCommand().regions(atlas.frames(mob.wantedIcon())));
    }
}
