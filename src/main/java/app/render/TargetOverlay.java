package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import combat.Targets;
import client.GameClient;
import game.entity.Entity;
import game.rules.DrawUtil;
import game.rules.SpriteKey;
import app.layout.RegionSizer;
import maps.SpriteTable;
import maps.TileLookup;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.RenderContext;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders the player's own marker, the current targets, and the aim target.
 *
 * <p>dims the aim target marker on tiles that carry one of a few ids.</p>
 */
public class TargetOverlay extends BaseRenderer {

    /**
     * tile ids that dim the aim target marker.
     */
    private static final Set<Integer> excludedIds =
        new HashSet<Integer>(Arrays.asList(7, 250, 251));

    /**
     * tile lookup for the active tileset.
     */
    private final TileLookup targetLookup;

    /**
     * sprite sizer for creature rendering.
     */
    private final RegionSizer regionSize;

    /**
     * temporary draw offset vector.
     */
    private final Vector2 offset;

    /**
     * create a target overlay renderer.
     *
     * @param context render context
     */
    public TargetOverlay(RenderContext context) {
        super(context);
        // The lookup is bound to the map id read here, once. It is not rebuilt if the client later
        // switches maps.
        SpriteTable table = context.assets().maps().spriteTables().get(context.client().mapId());
        this.targetLookup = new TileLookup(table, context.client().mapData());
        this.regionSize = new RegionSizer();
        this.offset = new Vector2();
    }

    /**
     * draw a target marker for an entity id.
     *
     * @param id entity id
     * @param tint marker tint
     */
    private void drawTargetAt(long id, Color tint) {
        GameClient client = context.client();
        Entity entity = client.entities().get((int) id);
        // Ids with no live entity, such as a cleared target, draw nothing.
        if (entity == null) {
            return;
        }
        Creature creature = entity.position();
        // Attack and follow markers shift by the target's own tile offsets, while the self and aim
        // markers use no offset.
        Tile tile = client.tiles().get(entity.id());
        drawAt(creature, tint, TileGeometry.offsetX(tile), TileGeometry.offsetY(tile));
    }

    /**
     * draw the player's own marker on the player tile.
     */
    private void drawSelfTarget() {
        GameClient client = context.client();
        Tile self = client.tiles().get(client.playerId());
        // The marker needs both a tile entry for the player and the own-marker option; if either
        // is missing, nothing is drawn.
        if (self == null || !context.options().showOwnMarker()) {
            return;
        }
        drawAt(client.playerPosition(), Color.YELLOW, 0f, 0f);
    }

    /**
     * draw the current aim target marker for an entity/tile.
     */
    private void drawAimTarget() {
        GameClient client = context.client();
        if (client.hoverTarget() == null) {
            return;
        }
        Creature creature = client.hoverTarget().position();
        // If any layer of the tile carries id 7, 250 or 251, the marker is dimmed to dark gray;
        // otherwise it is white.
        Color tint = isDimmed(creature) ? Color.DARK_GRAY : Color.WHITE;
        drawAt(creature, tint, 0f, 0f);
    }

    /**
     * draw the target marker sprite at a creature position.
     *
     * @param creature target creature
     * @param tint marker tint
     * @param originX x offset
     * @param originY y offset
     */
    private void drawAt(Creature creature, Color tint, float originX, float originY) {
        GameClient client = context.client();
        CameraView camera = context.camera();
        Array<TextureRegion> regions = context.assets().graphics().ui().frames(SpriteKey.TARGET_POSITION.key());
        // The frame step advances once per 0.25 of client time and wraps by the frame count. For
        // example, time 1.3 gives step 5, which with 4 frames shows frame 1.
        int frame = (int)(context.client().time() / 0.25f);
        TextureRegion region = regions.get(frame % regions.size);
        regionSize.setWidth(region.getRegionWidth());
        regionSize.setHeight(region.getRegionHeight());
        // Placement reads the sizer, so it is set from the chosen frame before this call.
        DrawUtil.placeAtTile(creature, regionSize, client, camera, offset);
        // The tint stays on the batch after this draw, so every caller passes its own.
        context.batch().setColor(tint);
        region = regions.get(frame % regions.size);
        drawRegion(region, offset.x + originX, offset.y + originY);
    }

    /**
     * check whether a tile carries one of the ids that dim the marker.
     *
     * @param creature target creature
     * @return true when any of the tile's ids is in the set
     */
    private boolean isDimmed(Creature creature) {
        TileData data = targetLookup.dataAt(creature);
        // True when the ground, item or object id is in the set; a true result dims the marker.
        return excludedIds.contains(data.getSlot1())
            || excludedIds.contains(data.getSlot2())
            || excludedIds.contains(data.getSlot3());
    }

    /**
     * draw all target markers.
     */
    public void drawAll() {
        // Draw order sets stacking: on a shared tile, the aim marker is drawn last and sits over
        // the attack and follow markers.
        drawSelfTarget();
        Targets targets = context.client().targets();
        drawTargetAt(targets.attackId(), Color.RED);
        drawTargetAt(targets.followId(), Color.CYAN);
        drawAimTarget();
    }
}
