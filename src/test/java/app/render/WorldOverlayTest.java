/*
 * Checks the world-level overlays: NPC action icons, screen effects such as rain over the visible
 * tiles, the underwater sheet, target markers and the golden glow. The 10 by 10 tile view gives
 * 100 tiles, so sheet overlays are checked by draw count, where each skipped tile removes one
 * draw. Each test flips one piece of client, data or preference state between renders to show when
 * an overlay appears, changes or goes.
 */
package app.render;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntSet;

import entities.ActionSpec;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import proto.StateProto.ScreenEffect.ActionKind;
import proto.TileCatalog.TileData;
import proto.WorldState.CreatureType;
import shared.Accounts.Account.Role;
import tiles.TileRules;
import tiles.TileRules.Tile;

public class WorldOverlayTest extends RenderTest {
    /**
     * Effect bit mask with only the golden rank set.
     */
    private static final long GOLDEN = 1L << Rank.GOLDEN.getNumber();

    @Test
    public void actionIconAboveNpcUnlessItHasATileEntry() {
        client.entities().put(2, new Npc(creature(2, 11, 12).setSpriteName("merchant").build(), CreatureType.getDefaultInstance()));
        client.actions().put(2, new ActionSpec(1, 1));
        new ActionIconOverlay(context).drawAll();
        // The NPC on tile 11, 12 is drawn at 192, 224. The icon for action 1, frame 1 of
        // "merchant_action1", is drawn 6 pixels under that, at y 218.
        verifyDrawn(frame(data.atlases().actionIcons(), "merchant_action1", 1), 192, 218);

        // Any tile entry under the NPC's id suppresses its action icon.
        client.tiles().put(2, new Tile());
        reset(batch);
        new ActionIconOverlay(context).drawAll();
        verifyNothingDrawn();
    }

    @Test
    public void screenEffectOverVisibleTilesCoveredOnlyWhenForced() {
        tile(12, 12, TileData.newBuilder().setCovered(true));
        // Rain at intensity 0.5. After 0.15 seconds the expected frame is frame 1.
        client.playerState().set(ActionKind.RAIN, 0.5f);
        client.advance(0.15f);
        TextureRegion rain = frame(data.atlases().getEffectAtlas(), "1", 1);
        new AnimatedOverlay(context).drawAll();
        // 99 of the 100 visible tiles get rain. The covered tile 12, 12 is skipped, and tile 5, 5
        // of the view is at 0, 0.
        verify(batch, times(99)).draw(eq(rain), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verifyDrawn(rain, 0, 0);
        // The intensity of 0.5 becomes the batch alpha.
        verify(batch, atLeastOnce()).setColor(1f, 1f, 1f, 0.5f);

        prefs.putBoolean("fullMap", true);
        // With the full map option on and an effect time of 2, the covered tile is still skipped.
        client.setEffectTime(2f);
        reset(batch);
        new AnimatedOverlay(context).drawAll();
        verify(batch, times(99)).draw(eq(rain), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        // With the effect time at 0, the full map option makes the covered tile draw too, for 100
        // draws.
        client.setEffectTime(0f);
        reset(batch);
        new AnimatedOverlay(context).drawAll();
        verify(batch, times(100)).draw(eq(rain), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        prefs.putBoolean("fullMap", false);
        // A moderator sees rain on covered tiles without the option.
        client.setPlayer(new Hero(creature(1, 10, 10).setRole(Role.MODERATOR).build()));
        reset(batch);
        new AnimatedOverlay(context).drawAll();
        verify(batch, times(100)).draw(eq(rain), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        // The NONE kind turns the overlay off whatever the intensity.
        client.playerState().set(ActionKind.NONE, 1f);
        reset(batch);
        new AnimatedOverlay(context).drawAll();
        verifyNothingDrawn();
    }

    @Test
    public void underwaterSheetOnlyOnUnderwaterFloors() {
        // With no underwater levels defined, nothing is drawn.
        new UnderwaterOverlay(context).drawAll();
        verifyNothingDrawn();

        data.getDefinitions().underwaterLevels().put(0, new IntSet());
        // Floor 0 of map 0 is marked underwater, the floor the player is on.
        data.getDefinitions().underwaterLevels().get(0).add(0);
        client.advance(0.3f);
        new UnderwaterOverlay(context).drawAll();
        TextureRegion sheet = frame(data.atlases().ui(), "underwater", 1);
        verify(batch, times(100)).draw(eq(sheet), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // Frame 1 is drawn on every one of the 100 tiles, the last at 288, 288, which is view tile
        // 9, 9.
        verifyDrawn(sheet, 288, 288);
    }

    @Test
    public void targetMarkers() {
        client.entities().put(3, new Mob(creature(3, 12, 10).build(), CreatureType.getDefaultInstance()));
        // Mob 3 on 12, 10 is the attack target and also the hover target. Mob 4 on 13, 10 is
        // followed.
        client.targets().setAttackId(3);
        client.entities().put(4, new Mob(creature(4, 13, 10).build(), CreatureType.getDefaultInstance()));
        client.targets().setFollowId(4);
        client.setHoverTarget(client.entities().get(3));
        tile(12, 10, TileData.newBuilder().setSlot3(250));
        // The player is half a step into moving right: everything else shifts 16 pixels left.
        client.tiles().put(1, new Tile());
        // The tile rule added under the player's id 1 marks the player half a step into moving
        // right.
        client.tiles().get(1).add(new TileRules(1, 0, 0.5f));
        new TargetOverlay(context).drawAll();
        TextureRegion marker = frame(data.atlases().ui(), "target_position", 0);
        verify(batch).setColor(Color.YELLOW);
        // After the shift, mob 4's tile at 256 moves to 240 and mob 3's tile at 224 moves to 208.
        // A yellow marker is also expected at 144, 160, 16 left of the player's tile.
        verifyDrawn(marker, 144, 160);
        verify(batch).setColor(Color.RED);
        verify(batch).setColor(Color.CYAN);
        verifyDrawn(marker, 240, 160);
        verify(batch).setColor(Color.DARK_GRAY);
        // Mob 3 gets two markers on its tile, one as attack target and one as hover. The four
        // colours are checked without order.
        verify(batch, times(2)).draw(marker, 208, 160, 32, 32);

        client.tiles().clear();
        client.targets().setAttackId(0);
        client.targets().setFollowId(0);
        client.setHoverTarget(null);
        reset(batch);
        new TargetOverlay(context).drawAll();
        verifyNothingDrawn();
    }

    @Test
    public void goldenGlowBlinksAndPulsesForThePlayer() {
        // Mob 3 has the golden bit and mob 4 does not, so only one glow is drawn.
        client.entities().put(3, new Mob(creature(3, 12, 10).setEffects(GOLDEN).build(), CreatureType.getDefaultInstance()));
        client.entities().put(4, new Mob(creature(4, 13, 10).build(), CreatureType.getDefaultInstance()));
        // Adds the player to the entity map so the overlay checks it along with the mobs.
        client.entities().put(1, client.getPlayer());
        client.advance(0.375f);
        TextureRegion glow = data.atlases().ui().region("glow");
        new GoldenGlowOverlay(context).drawAll();
        // Other entities get a 38-pixel glow, 3 pixels outside each edge of the tile: 224 - 3, 160
        // - 3.
        verify(batch).draw(glow, 221, 157, 38, 38);
        verify(batch).setColor(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 1f);
        verify(batch, times(1)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        client.setPlayer(new Hero(creature(1, 10, 10).setEffects(GOLDEN).build()));
        client.entities().put(1, client.getPlayer());
        new GoldenGlowOverlay(context).drawAll();
        // The golden player's glow is larger, 48 pixels at 152, 152, 8 pixels outside the tile.
        // Nothing is reset, so earlier draws stay recorded, and each check matches only its own
        // position.
        verify(batch).draw(glow, 152, 152, 48, 48);
        prefs.putBoolean("pulseOwnGlow", false);
        new GoldenGlowOverlay(context).drawAll();
        // With the pulse option off, the player's glow falls back to the same 38-pixel size as
        // other entities.
        verify(batch).draw(glow, 157, 157, 38, 38);
    }
}
