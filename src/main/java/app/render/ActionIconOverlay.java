package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.StringBuilder;

import client.GameClient;
import entities.ActionSpec;
import game.entity.Npc;
import game.rules.DrawUtil;
import app.layout.RegionSizer;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.RenderContext;

/**
 * renders NPC action icons above creatures.
 *
 * <p>skips entities that have an entry in the client's tile map.</p>
 */
public class ActionIconOverlay extends BaseRenderer {

    /**
     * reusable name builder.
     */
    private final StringBuilder nameBuilder;

    /**
     * sprite sizer for action icons.
     */
    private final RegionSizer regionSize;

    /**
     * temporary draw offset vector.
     */
    private final Vector2 offset;

    /**
     * create an action icon overlay renderer.
     *
     * @param context render context
     */
    public ActionIconOverlay(RenderContext context) {
        super(context);
        this.nameBuilder = new StringBuilder();
        this.regionSize = new RegionSizer();
        this.offset = new Vector2();
    }

    /**
     * draw an action icon for a single NPC entity.
     *
     * @param id entity id
     * @param spec action spec
     */
    private void drawActionAt(long id, ActionSpec spec) {
        GameClient client = context.client();
        Npc entity = (Npc) client.entities().get((int) id);

        // Entities that have an entry in the client's tile map get no action icon.
        if (client.tiles().containsKey(entity.id())) {
            return;
        }

        // The builder is shared across calls, so it is cleared first. For example, a sprite name n
        // with type 2 gives "n_action2".
        nameBuilder.clear();
        nameBuilder.append(entity.spriteName())
            .append("_action")
            .append(spec.type());

        Array<TextureRegion> regions = context.assets().graphics().actionIcons().frames(nameBuilder);
        // The spec's frame indexes the list directly, without wrapping, so it must be below the
        // frame count.
        TextureRegion region = regions.get(spec.frame());

        regionSize.setWidth(region.getRegionWidth());
        regionSize.setHeight(region.getRegionHeight());

        CameraView camera = context.camera();
        Creature creature = entity.position();

        DrawUtil.placeAtTile(creature, regionSize, client, camera, offset);
        // The icon sits 6 pixels lower on y than the placed position.
        drawRegion(region, offset.x, offset.y + -6f);
    }

    /**
     * draw action icons for all current NPC actions.
     */
    public void drawAll() {
        GameClient client = context.client();
        // One icon is drawn per action entry, keyed by entity id.
        for (LongMap.Entry<ActionSpec> action : client.actions()) {
            drawActionAt(action.key, action.value);
        }
    }
}
