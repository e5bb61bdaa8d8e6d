/*
 * Draws one cooldown indicator beside the local player's hero: the attack cooldown if it is
 * running, otherwise the pet cooldown, otherwise the mount cooldown when the player owns mounts.
 * render chooses which cooldown to show and drawRadialCooldown draws it. The cooldown is shown as
 * an animated icon with a half-transparent black radial frame over it, and the frame shows how
 * much time has passed. The three fields are scratch objects that are overwritten on every call.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import atlas.SpriteAtlas;
import client.GameClient;
import app.layout.RadialMath;
import app.layout.RegionSizer;
import scene.CameraView;
import scene.RenderContext;
import game.entity.Hero;
import game.rules.DrawUtil;
import game.rules.SpriteKey;

/**
 * {@link CooldownRenderer} is a class that renders the cooldowns of the main player.
 */
public class CooldownRenderer extends LayerRenderer {
    /**
     * Mutable copy of the radial progress sheet, narrowed on each draw to a single 32x32 frame.
     */
    private final TextureRegion radialRegion;
    private final Vector2 screenPos;
    private final RegionSizer metrics;

    public CooldownRenderer(RenderContext renderContext) {
        super(renderContext);
        this.radialRegion = new TextureRegion();
        this.screenPos = new Vector2();
        this.metrics = new RegionSizer();
    }

    private void drawRadialCooldown(SpriteKey spriteKey, float cooldown, float total) {
        SpriteAtlas atlas = this.client.getGameData().getAssets().getInterfaceAtlas();
        Array<TextureRegion> cooldownRegions = atlas.getRegions(spriteKey.getKey());

        // Animation frames advance every 0.25 seconds of remaining cooldown
        TextureRegion textureRegion = cooldownRegions.get((int) (cooldown / 0.25f) % cooldownRegions.size);

        TextureRegion radialProgress = atlas.getRegion(SpriteKey.RADIAL_PROGRESS.getKey());

        // Resets to the full sheet first, so the offset below is added to the sheet's origin and
        // not to the frame chosen last time.
        this.radialRegion.setRegion(radialProgress);

        // Share of the cooldown already elapsed, truncated to a whole percent: 1.5 s left of 3 s
        // gives 100 - 50 = 50.
        int percentage = 100 - (int) (cooldown / total * 100);
        int offsetX = RadialMath.getFrameX(percentage, 32, 1, radialProgress.getRegionWidth());
        int offsetY = RadialMath.getFrameY(percentage, 32, 1, radialProgress.getRegionWidth());

        this.radialRegion.setRegion(this.radialRegion.getRegionX() + offsetX, this.radialRegion.getRegionY() + offsetY, 32, 32);

        GameClient gameClient = this.client.getGameClient();
        CameraView cameraView = this.client.getCameraView();
        Hero hero = gameClient.getPlayer();

        DrawUtil.toScreen(hero, gameClient, this.client.getGameData(), cameraView, this.screenPos);
        DrawUtil.measure(hero, this.client.getGameData(), this.metrics);

        // Right-aligns the icon with the hero's measured width: screen x 100, hero width 32 and a
        // 16 px icon give x 116.
        float mainX = this.screenPos.x - textureRegion.getRegionWidth() + this.metrics.getWidth();
        float mainY = this.screenPos.y;

        drawRegion(textureRegion, mainX, mainY);

        // Tints the radial overlay drawn next, turning it into a half-transparent dark wipe over
        // the icon.
        this.client.getBatch().setColor(0, 0, 0, 0.5f);

        // The 32x32 frame is stretched to the icon's size, so the wipe covers the icon exactly.
        drawSized(this.radialRegion, mainX, mainY, textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    public void render() {
        GameClient gameClient = this.client.getGameClient();

        if (!this.client.getSettings().isCooldownDisplayEnabled()) {
            return;
        }

        // Attack, pet and mount are checked in that order, and each shown branch returns, so only
        // the first running cooldown appears.
        float attackCooldown = gameClient.getAttackCooldown();

        if (attackCooldown > 0) {
            drawRadialCooldown(SpriteKey.ATTACK_COOLDOWN, attackCooldown, gameClient.getAttackCooldownDuration());

            return;
        }

        float petCooldown = gameClient.getPetCooldown();

        if (petCooldown > 0) {
            drawRadialCooldown(SpriteKey.PET_COOLDOWN, petCooldown, gameClient.getPetCooldownDuration());

            return;
        }

        float mountCooldown = gameClient.getMountCooldown();

        // A mount cooldown is ignored when the player owns no mounts.
        if (mountCooldown > 0 && !gameClient.getMounts().isEmpty()) {
            drawRadialCooldown(SpriteKey.MOUNT_COOLDOWN, mountCooldown, gameClient.getMountCooldownDuration());
        }
    }
}
