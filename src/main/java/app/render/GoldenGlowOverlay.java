package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import client.GameClient;
import game.entity.Entity;
import game.entity.Hero;
import game.entity.Mob;
import game.rules.DrawUtil;
import game.rules.Flags;
import game.rules.SpriteKey;
import app.layout.RegionSizer;
import game.effects.EffectProto.Effect.Rank;
import scene.CameraView;
import app.view.Pulse;
import scene.Lighting;
import scene.RenderContext;

/**
 * renders golden rank glows for NPCs and players.
 *
 * <p>the local player's own glow pulses when the matching option is enabled.</p>
 */
public class GoldenGlowOverlay extends BaseRenderer {

    /**
     * sprite sizer for glow sprites.
     */
    private final RegionSizer regionSize;

    /**
     * temporary offset vector.
     */
    private final Vector2 offset;

    /**
     * create a golden glow overlay renderer.
     *
     * @param context render context
     */
    public GoldenGlowOverlay(RenderContext context) {
        super(context);
        this.regionSize = new RegionSizer();
        this.offset = new Vector2();
    }

    /**
     * draw glows for supported entity types.
     *
     * @param entity entity to evaluate
     */
    private void drawEntity(Entity entity) {
        // Mob is tested before Hero; every other entity type gets no glow.
        if (entity instanceof Mob) {
            drawGolden((Mob) entity);
        } else if (entity instanceof Hero) {
            drawGoldenPlayer((Hero) entity);
        }
    }

    /**
     * draw a blinking golden glow around an entity.
     *
     * @param entity entity to highlight
     */
    private void drawGlow(Entity entity) {
        int keyframeCount = 2;
        // expand alternates between 2 and 3 pixels, switching every 0.25 of client time. For
        // example, step 5 gives 3.
        int step = (int)(context.client().time() / 0.25f);
        int expand = step % keyframeCount + 2;

        drawGlowAt(entity, expand);
    }

    /**
     * draw a glow at the entity position with a pixel expansion.
     *
     * @param entity entity to highlight
     * @param expand pixel expansion
     */
    private void drawGlowAt(Entity entity, int expand) {
        GameClient client = context.client();

        CameraView camera = context.camera();
        Color glowColor = Color.YELLOW;

        float brightness = 1f;
        // Alpha comes from lighting at full brightness, so the glow follows the entity's light.
        float alpha = Lighting.alpha(entity, brightness, client);
        context.batch().setColor(glowColor.r, glowColor.g, glowColor.b, alpha);

        // measure must run before placement, because placement reads the sizer's width and height.
        DrawUtil.measure(entity, context.assets(), regionSize, false);
        DrawUtil.placeEntity(entity, regionSize, client, camera, offset);

        TextureRegion region = context.assets().graphics().ui().region(SpriteKey.GLOW.key());
        // The glow grows by expand on every side and keeps its center. For example, a 32-wide
        // sprite with expand 3 is drawn 38 wide, starting 3 pixels left.
        drawSized(region, offset.x - expand, offset.y - expand,
            regionSize.width() + expand * 2,
            regionSize.height() + expand * 2
        );
    }

    /**
     * draw glow for non-player mobs when golden.
     *
     * @param creature mob to evaluate
     */
    private void drawGolden(Mob creature) {
        // Only mobs that carry the GOLDEN rank flag glow.
        if (!Flags.has(creature.getEffects(), Rank.GOLDEN)) {
            return;
        }

        drawGlow(creature);
    }

    /**
     * draw glow for the player when golden.
     *
     * @param player player to evaluate
     */
    private void drawGoldenPlayer(Hero player) {
        if (!Flags.has(player.getEffects(), Rank.GOLDEN)) {
            return;
        }
        // Other heroes, and the local player when pulsing is off, get the two-step blink. Only the
        // local player with the option on pulses, and the test compares references.
        if (player != context.client().getPlayer()
            || !context.options().pulseOwnGlow()) {
            drawGlow(player);
        } else {
            drawSelfGlow(player);
        }
    }

    /**
     * draw a pulsing glow for the local player.
     *
     * @param creature player to highlight
     */
    private void drawSelfGlow(Hero creature) {
        int keyframeCount = 4;
        // For example, a pulse of 0.5 gives 0.5 * 32 / 4 = 4, plus 2 is 6; the cast drops any
        // fraction.
        int expand = (int)(Pulse.at(context.client().time()) * 32f / keyframeCount) + 2;
        drawGlowAt(creature, expand);
    }

    /**
     * draw glows for all entities.
     */
    public void drawAll() {
        GameClient client = context.client();
        for (Entity entity : client.entities().values()) {
            drawEntity(entity);
        }
    }
}
