/*
 * Checks the renderers that draw the bodies of entities and the light map: mob sprite variants,
 * NPC objects that transform under requirements, layered hero units and additive light blobs. Each
 * test places entities through the shared helpers, runs one renderer on the mocked batch, and
 * checks which frames are drawn where, often with InOrder to pin down the layering. The lighting
 * test swaps in a light buffer backed by a second mock batch, by spying on the render context.
 */
package app.render;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import app.defs.LayerDefs.LayerDef;
import app.defs.UnitDefs.UnitDef;
import app.lighting.LightBuffer;
import app.lookdefs.LookDef;
import app.proto.look.LookProto.Look;
import atlas.SpriteAtlas;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import proto.TileCatalog.TileData;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.CreatureData;
import proto.WorldState.CreatureType;
import requirement.RequirementProto.Requirement;
import scene.RenderContext;

public class EntitySpritesTest extends RenderTest {
    @Test
    public void mobVariantByIdSkippingChildAndHiddenMobs() {
        // All four mobs share the default type and the "wolf" sprite and differ only in id,
        // variant count, parent and hidden flag.
        CreatureType type = CreatureType.getDefaultInstance();
        client.entities().put(7, new Mob(creature(7, 12, 10).setSpriteName("wolf").setVariantCount(1).build(), type));
        client.entities().put(8, new Mob(creature(8, 13, 10).setSpriteName("wolf").setVariantCount(1).build(), type));
        // Mob 9 has a parent and mob 10 is hidden. Neither is drawn, which the two-draw count
        // below proves.
        client.entities().put(9, new Mob(creature(9, 14, 10).setSpriteName("wolf").setParentId(7).build(), type));
        client.entities().put(10, new Mob(creature(10, 15, 10).setSpriteName("wolf").setHidden(true).build(), type));
        new MobRenderer(context).render();
        // Mobs 7 and 8 both have one variant, yet only id 7 draws "wolf_variant0". The variant is
        // chosen from the id, and id 8 draws the plain sprite.
        verifyDrawn(frame(data.atlases().itemAtlas(false), "wolf_variant0", 0), 224, 160);
        verifyDrawn(frame(data.atlases().itemAtlas(false), "wolf", 0), 256, 160);
        verify(batch, times(2)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void npcTransformedByRequirementsHighlightedWhenSelectedGoneWhenRemoved() {
        Requirement premium = Requirement.newBuilder().setIsPremium(true).build();
        // NPC 4 on tile 11, 10, drawn at 192, 160. It transforms only when the viewing player
        // meets the premium requirement.
        client.entities().put(4, new Npc(creature(4, 11, 10).setSpriteId(1).build(),
            CreatureType.newBuilder().setId(7).addTransformRequirements(premium).build()));
        new ObjectRenderer(context).render();
        // The default player from setup is not premium, so the plain object frame "1" is drawn.
        verifyDrawn(frame(data.atlases().objects(), "1", 0), 192, 160);

        client.setPlayer(new Hero(creature(1, 10, 10).setHero(CreatureData.Hero.newBuilder().setPremium(true)).build()));
        context.interactionState().setNpcId(4);
        List<Color> tints = new ArrayList<>();
        // Each tint is copied when setColor is called, so the list keeps the value seen at that
        // moment even if the caller later changes the same Color.
        doAnswer(inv -> tints.add(new Color(inv.<Color>getArgument(0)))).when(batch).setColor(any(Color.class));
        new ObjectRenderer(context).render();
        // The first tint for the selected and transformed NPC is a 0.5 grey.
        assertEquals(new Color(0.5f, 0.5f, 0.5f, 1f), tints.get(0));
        InOrder order = inOrder(batch);
        // The highlight shader must wrap the transformed draw and be cleared right after.
        // Otherwise later draws would keep the effect.
        order.verify(batch).setShader(context.highlightEffect());
        order.verify(batch).draw(frame(data.atlases().objects(), "1_transformed", 0), 192, 160, 32, 32);
        order.verify(batch).setShader(null);

        // An entity listed in the removed map is skipped even though it is still in the entity
        // map.
        client.removed().put(4, client.entities().get(4));
        reset(batch);
        new ObjectRenderer(context).render();
        verifyNothingDrawn();
    }

    private void hero(Direction facing, Look.Builder look, boolean premium) {
        // The hero stands on tile 10, 12, drawn at 160, 224, with unit type 1 and the given
        // facing, premium flag and look.
        client.entities().put(3, new Hero(creature(3, 10, 12).setHero(CreatureData.Hero.newBuilder().setUnitType(1)
            .setDirection(facing).setPremium(premium).setAppearance(look)).build()));
    }

    @Test
    public void unitBodyOutfitAndAddonInTheOrderOfTheFacing() {
        UnitDef unit = new UnitDef(1, -1, List.of());
        // The body offset of 0, 4 is why the unit frame "1" lands at y 228 while the other layers
        // stay at 224.
        unit.bodyOffset().set(0, 4);
        data.definitions().unitDefs().put(1, unit);
        data.definitions().outfitDefs().put(1, new LookDef(new LookDef.Outfit(0, new LayerDef(0, 1), new LayerDef(1, 0)), null));
        Look.Builder outfit = Look.newBuilder().setOutfit(Look.Outfit.newBuilder().addPart(1).addPart(2));
        SpriteAtlas units = data.atlases().units();
        SpriteAtlas bodies = data.atlases().bodies();
        hero(Direction.SOUTH, outfit, false);
        new UnitRenderer(context).render();
        // Facing south, the addon is drawn first, behind everything. The outfit parts use frame 2,
        // with part 2 drawn before part 1.
        InOrder south = inOrder(batch);
        south.verify(batch).draw(frame(units, "1_addon", 0), 160, 224, 32, 32);
        south.verify(batch).draw(frame(units, "1", 0), 160, 228, 32, 32);
        south.verify(batch).draw(frame(bodies, "2", 2), 160, 224, 32, 32);
        south.verify(batch).draw(frame(bodies, "1", 2), 160, 224, 32, 32);

        // Facing north with premium on, the parts use frame 0, a premium glow for part 2 is drawn
        // over the body, and the addon moves to the top of the stack.
        hero(Direction.NORTH, outfit, true);
        reset(batch);
        new UnitRenderer(context).render();
        InOrder north = inOrder(batch);
        north.verify(batch).draw(frame(units, "1", 0), 160, 228, 32, 32);
        north.verify(batch).draw(frame(bodies, "2", 0), 160, 224, 32, 32);
        north.verify(batch).draw(frame(data.atlases().glows(), "2", 0), 160, 224, 32, 32);
        north.verify(batch).draw(frame(units, "1_addon", 0), 160, 224, 32, 32);

        data.definitions().specialDefs().put(3, new LookDef(null, new LookDef.Special("star")));
        // A special look replaces the outfit. The special's "star" sprite is drawn and the outfit
        // part 1 frame never appears.
        hero(Direction.SOUTH, Look.newBuilder().setSpecial(Look.Special.newBuilder().setSpecialId(3)), false);
        reset(batch);
        new UnitRenderer(context).render();
        verifyDrawn(frame(data.atlases().specials(), "star", 0), 160, 224);
        verify(batch, never()).draw(eq(frame(bodies, "1", 2)), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void lightMapClearedToTheAmbientThenMultipliedOverTheSceneOnlyWithLightingOn() {
        GL20 gl = Gdx.gl20;
        // Stubbing the framebuffer status as complete lets the light buffer's framebuffer set up
        // against the mocked GL.
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        SpriteBatch light = mock(SpriteBatch.class);
        when(light.getProjectionMatrix()).thenReturn(new Matrix4());
        RenderContext lit = spy(context);
        // The spied context hands out a light buffer whose batch is a mock, so light draws can be
        // checked apart from the scene batch.
        doReturn(new LightBuffer(light)).when(lit).lightBuffer();
        data.maps().ambients().put(0, new Color(0.2f, 0.3f, 0.4f, 1f));
        prefs.putBoolean("lighting", false);
        // Drops the GL calls made during setup, so the never-check on glClearColor sees only this
        // render.
        clearInvocations(gl);
        new LightRenderer(lit).render();
        // With lighting off, the renderer neither clears to the ambient colour nor touches the
        // light batch.
        verify(gl, never()).glClearColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verifyNoInteractions(light);

        prefs.putBoolean("lighting", true);
        TextureRegion blob = data.atlases().glows().getRegion("light");
        client.entities().put(2, new Mob(creature(2, 12, 10).setSpriteId(1).build(), CreatureType.getDefaultInstance()));
        // Three light sources: a mob with a sprite, a hero with the golden effect bit, and a tile
        // with an effect id.
        client.entities().put(3, new Hero(creature(3, 10, 12).setEffects(1L << Rank.GOLDEN.getNumber()).build()));
        tile(12, 12, TileData.newBuilder().setEffectId(1));
        new LightRenderer(lit).render();
        verify(gl).glClearColor(0.2f, 0.3f, 0.4f, 1f);
        verify(light).setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        // Blobs are centred on their tile. The mob's tile 12, 10 has its centre at 240, 176, so a
        // 96-pixel blob starts at 240 - 48, 176 - 48 = 192, 128.
        verify(light).draw(blob, 192, 128, 96, 96);
        verify(light).setColor(Color.GOLD);
        // The golden hero's 64-pixel gold blob is centred on 176, 240, the middle of tile 10, 12.
        verify(light).draw(blob, 144, 208, 64, 64);
        verify(light).draw(blob, 192, 192, 96, 96);
        // Besides the additive pass, the two later blend modes must also be set: the second
        // multiplies the light map over the scene. These checks are not ordered.
        verify(light).setBlendFunction(GL20.GL_ZERO, GL20.GL_ONE_MINUS_SRC_ALPHA);
        verify(light).setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ZERO);
    }
}
