/*
 * Checks cooldown icons, health, mana and timer bars, mana shields, the darkness veil and the
 * letterbox bars by the batch calls they make. Tile (10, 10) draws at pixel (160, 160) and each
 * tile step moves 32 pixels, so tile 12 lands at 224. Colour and draw checks are not ordered
 * against each other.
 */
package app.render;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;

import game.effects.EffectProto.Effect.Rank;
import game.entity.Companion;
import game.entity.Hero;
import game.entity.Mob;
import game.rules.UiColors;
import h5.Classes.ClassInfo.ClassType;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import scene.CameraView;
import scene.RenderContext;
import util.Locale;

public class EntityBarsTest extends RenderTest {
    private TextureRegion ui(String name) {
        return data.atlases().getInterfaceAtlas().getRegion(name);
    }

    private TextureRegion icon(String name) {
        return frame(data.atlases().getInterfaceAtlas(), name, 0);
    }

    @Test
    public void cooldownIconDarkenedByTheFrameOfItsElapsedShare() {
        client.startAttackCooldown(2f);
        client.startPetCooldown(2f);
        client.advance(0.5f);
        new CooldownRenderer(context).render();
        verifyDrawn(icon("attack_cooldown"), 160, 192);
        // 0.5 s of a 2 s cooldown is 25 % elapsed; frame 25 sits at column 25 mod 10 = 5 and row
        // 25 / 10 = 2, giving x 5 × 32 = 160 and y 2 × 32 = 64.
        verify(batch).setColor(0, 0, 0, 0.5f);
        // 25 % elapsed: frame 25 of the sheet's rows of ten.
        verify(batch).draw(argThat((TextureRegion r) -> r.getRegionX() == 160 && r.getRegionY() == 64 && r.getRegionWidth() == 32),
            eq(160f), eq(192f), eq(32f), eq(32f));
    }

    @Test
    public void cooldownsInPriorityMountOnlyWithAMountAndNoneWhenSwitchedOff() {
        client.startPetCooldown(2f);
        client.startMountCooldown(2f);
        new CooldownRenderer(context).render();
        // With both pet and mount running, the pet icon shows.
        verifyDrawn(icon("pet_cooldown"), 160, 192);

        client.advance(2f);
        client.startMountCooldown(2f);
        reset(batch);
        new CooldownRenderer(context).render();
        // With the pet done, the running mount cooldown shows nothing while no mount is owned;
        // adding mount 3 makes it show.
        verifyNothingDrawn();
        client.getMounts().add(3);
        new CooldownRenderer(context).render();
        verifyDrawn(icon("mount_cooldown"), 160, 192);

        // Turning the cooldownDisplay option off hides every cooldown.
        prefs.putBoolean("cooldownDisplay", false);
        reset(batch);
        new CooldownRenderer(context).render();
        verifyNothingDrawn();
    }

    @Test
    public void mobHealthBarInItsShareAndColourInsideAnOutline() {
        client.entities().put(2, new Mob(creature(2, 12, 10).setHealth(30).setMaxHealth(120).build(),
            CreatureType.getDefaultInstance()));
        new HealthBarRenderer(context).render();
        // Health 30 of 120 fills 32 × 30 / 120 = 8 pixels inside a 34 × 5 outline inset by one
        // pixel: 223 + 1 = 224 and 187 + 1 = 188.
        verify(batch).draw(ui("shape"), 223, 187, 34, 5);
        verify(batch).draw(ui("shape"), 224, 188, 8, 3);
    }

    @Test
    public void selectedHeroStacksTimerManaAndHealthWithAPartyOutline() {
        Hero hero = new Hero(creature(3, 10, 12).setHealth(175).setHero(CreatureData.Hero.newBuilder()
            .setLevel(10).setHeroClass(ClassType.WARRIOR).setTimer(2.5f)).setEffects(1L << Rank.MANA_SHIELD.getNumber()).build());
        client.entities().put(3, hero);
        client.setSelectedId(3);
        client.setMana(25);
        client.getParty().getMembers().add(3);
        new HealthBarRenderer(context).render();
        // Bars stack three pixels apart above the hero's tile: health at y 249, mana at 252 and
        // timer at 255, all from x 160, with the outline drawn around the health bar.
        verify(batch).draw(ui("shape"), 160, 255, 24, 3);
        verify(batch).setColor(UiColors.accentColor.r, UiColors.accentColor.g, UiColors.accentColor.b, 1);
        verify(batch).draw(ui("shape"), 160, 252, 16, 3);
        verify(batch, atLeastOnce()).setColor(1, 1, 0, 1);
        verify(batch).draw(ui("shape"), 159, 248, 34, 5);
        verify(batch).draw(ui("shape"), 160, 249, 16, 3);
    }

    @Test
    public void observerSeesOthersFadedNotItsOwnHeroNorOthersCompanions() {
        client.entities().put(2, new Mob(creature(2, 12, 10).setHealth(30).setMaxHealth(120).build(),
            CreatureType.getDefaultInstance()));
        client.entities().put(5, new Companion(creature(5, 14, 10).setOwnerId(9).build(), CreatureType.getDefaultInstance()));
        client.setObservedId(3);
        new HealthBarRenderer(context).render();
        verify(batch).setColor(0, 0, 0, 0.5f);
        // While id 3 is observed, the mob's bar is still drawn with its 8-pixel fill.
        verify(batch).draw(ui("shape"), 224, 188, 8, 3);
        // x 159 is the outline column of tile 10; 287 = 223 + 2 × 32 is that of the companion on
        // tile 14, owned by id 9.
        verify(batch, never()).draw(eq(ui("shape")), eq(159f), anyFloat(), anyFloat(), anyFloat());
        verify(batch, never()).draw(eq(ui("shape")), eq(287f), anyFloat(), anyFloat(), anyFloat());

        // allCompanionBars turns on bars for companions owned by others too.
        prefs.putBoolean("allCompanionBars", true);
        new HealthBarRenderer(context).render();
        verify(batch).draw(eq(ui("shape")), eq(287f), eq(187f), eq(34f), eq(5f));
    }

    @Test
    public void manaShieldsOfNearbyHeroesAtHalfAndThePlayersByItsLevel() {
        TextureRegion half = frame(data.atlases().overlays(), "mana_shield_50_percent", 0);
        client.entities().put(3, new Hero(creature(3, 10, 12).setEffects(1L << Rank.MANA_SHIELD.getNumber()).build()));
        client.nearbyHeroes().ids().addAll(3, 9);
        client.playerStatuses().put(Rank.MANA_SHIELD, 100);
        new ManaShieldRenderer(context).render();
        // Nearby hero 3 on tile (10, 12) gets the half frame at (160, 224).
        verifyDrawn(half, 160, 224);
        // A player status of 100 picks the 100 percent frame on the player's tile; 50 then picks
        // the half frame.
        verifyDrawn(frame(data.atlases().overlays(), "mana_shield_100_percent", 0), 160, 160);

        client.playerStatuses().put(Rank.MANA_SHIELD, 50);
        new ManaShieldRenderer(context).render();
        verifyDrawn(half, 160, 160);
    }

    @Test
    public void darknessVeilsTheViewAtHalfItsSettingUnlessZero() {
        new DarknessOverlay(context).render();
        verifyNothingDrawn();
        prefs.putFloat("darkness", 0.8f);
        new DarknessOverlay(context).render();
        // Alpha is half the setting, 0.8 / 2 = 0.4, over a 320 × 320 quad.
        verify(batch).setColor(0, 0, 0, 0.4f);
        verify(batch).draw(ui("shape"), 0, 0, 320, 320);
        context.camera().viewport().getCamera().position.set(200, 300, 0);
        new DarknessOverlay(context).render();
        // The quad is centred on the camera: 200 − 160 = 40 and 300 − 160 = 140.
        verify(batch).draw(ui("shape"), 40, 140, 320, 320);
    }

    @Test
    public void letterboxBarsBesideTheGameAreaNarrowerWhenNotCompact() {
        CameraView camera = new CameraView(new FitViewport(800, 480));
        RenderContext wide = new RenderContext(batch, camera, client, data, context.options(), context.font(),
            Locale.ENGLISH, context.bundle());
        TextureRegion shape = data.atlases().overlays().getRegion("shape");
        new LetterboxRenderer(wide).render();
        // On an 800 × 480 fit viewport, two bars draw at alpha 0.8, 64 wide: the left at x 0 and
        // the right at 800 − 64 = 736.
        verify(batch, times(2)).setColor(0, 0, 0, 0.8f);
        verify(batch).draw(shape, 0, 0, 64, 480);
        verify(batch).draw(shape, 736, 0, 64, 480);
        camera.setCompact(true);
        camera.viewport().getCamera().position.y = 300;
        new LetterboxRenderer(wide).render();
        // Compact mode widens the right bar to 160 at 800 − 160 = 640, and its y follows the
        // camera: 300 − 480 / 2 = 60.
        verify(batch).draw(shape, 640, 60, 160, 480);
    }
}
