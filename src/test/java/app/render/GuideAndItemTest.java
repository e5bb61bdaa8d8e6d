/*
 * Checks the guide arrow, ground items and sprite overlays. Guide steps pushed into the game data
 * drive GuidingArrowRenderer toward far or near targets, and the tests check arrow rotation, floor
 * labels, target frames, and the cases that draw nothing. The ground-item test follows the batch
 * colour through a scaled and faded placement and one drawn after it. The overlay test places
 * several creature kinds and checks that each overlay draws only its own.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.github.tommyettinger.textra.Layout;

import anim.Transform;
import atlas.SpriteAtlas;
import client.PanelMode;
import game.entity.Mob;
import game.entity.Npc;
import game.entity.Structure;
import guide.Guide;
import items.Ground;
import proto.Items.Item;
import proto.Items.ItemAttributes;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureType;

public class GuideAndItemTest extends RenderTest {
    /**
     * Appends a guide step with the target location and the frames to show there. The client's
     * guide step index picks which one is active.
     */
    private void guideTo(Creature location, String... frames) {
        data.getDefinitions().guide().steps().add(new Guide.Step(new Guide.Step.Action(location, frames)));
    }

    @Test
    public void arrowTowardAFarTarget() {
        guideTo(pos(10, 20));
        new GuidingArrowRenderer(context).drawGuides();
        TextureRegion arrow = frame(data.atlases().getEffectAtlas(), "guiding_arrow", 0);
        // The target 10, 20 is ten tiles away on the same floor, so an arrow is drawn on the
        // player's tile at 160, 160. It is 32 by 32, turns about its centre (16, 16) and is
        // rotated by -180.
        verify(batch).draw(arrow, 160, 160, 16, 16, 32, 32, 1, 1, -180);
        // No markup call means no floor label is built when the target is on the player's floor.
        verify(context.font(), never()).markup(anyString(), any(Layout.class));
    }

    @Test
    public void nothingNearbyWhileDisabledOrWithAPanelOpen() {
        // Step 0 targets 12, 12, two tiles from the player. It has no frames and is not far enough
        // for an arrow, so it draws nothing.
        guideTo(pos(12, 12));
        new GuidingArrowRenderer(context).drawGuides();
        guideTo(pos(10, 20));
        client.setGuideStep(1);
        // A far target draws nothing while a panel is open, and nothing with the guide option off.
        // A single no-interaction check covers all three renders.
        client.setPanelMode(PanelMode.OPEN);
        new GuidingArrowRenderer(context).drawGuides();
        client.setPanelMode(PanelMode.NONE);
        prefs.putBoolean("guide", false);
        new GuidingArrowRenderer(context).drawGuides();
        verifyNoInteractions(batch);
    }

    @Test
    public void floorLabelOnTheArrowAndFramesAtTheTarget() {
        guideTo(pos(10, 10), "guide_tap");
        // Step 1 has the same x and y as the player but z 1.
        guideTo(pos(10, 10).toBuilder().setZ(1).build());
        client.setGuideStep(1);
        new GuidingArrowRenderer(context).drawGuides();
        // The arrow for a target one floor away carries the text "-1 floor".
        verify(context.font(), atLeastOnce()).markup(eq("-1 floor"), any(Layout.class));

        client.setGuideStep(0);
        new GuidingArrowRenderer(context).drawGuides();
        // With step 0, the target is the player's own tile, and its "guide_tap" frame is drawn 16
        // by 16 at 168, 112.
        verify(batch).draw(frame(data.atlases().ui(), "guide_tap", 0), 168, 112, 16, 16);
    }

    @Test
    public void groundItemsTopFirstWithTheirTransform() {
        Item plain = Item.newBuilder().setItemId(1).build();
        // Attribute flag 1 selects the "_worn" frame of the same item id.
        Item flagged = plain.toBuilder().setAttributes(ItemAttributes.newBuilder().setFlags(1)).build();
        client.placements().put(0, new Ground.Placement(pos(12, 10), List.of(plain, flagged)));
        client.advance(0.3f);
        new GroundItemRenderer(context).drawAllItems();
        SpriteAtlas items = data.atlases().items();
        // The placement on tile 12, 10 is drawn one pixel up and left of the tile origin 224, 160,
        // at full 32 pixels.
        verify(batch).draw(frame(items, "1_worn", 0), 223, 159, 32, 32);
        verify(batch).draw(frame(items, "1", 0), 223, 159, 32, 32);
        verify(batch, never()).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());

        // The transform yields half size and half alpha. The 16-pixel sprite keeps its centre: 223
        // + (32 - 16) / 2 = 231.
        client.transforms().put(pos(12, 10), new Transform(0.5f, 0.5f, 0.5f));
        reset(batch);
        when(batch.getColor()).thenReturn(new com.badlogic.gdx.graphics.Color(1, 1, 1, 1));
        new GroundItemRenderer(context).drawAllItems();
        verify(batch).draw(frame(items, "1_worn", 0), 231, 167, 16, 16);
        // The batch colour is set to alpha 0.5 once per item in the faded placement.
        verify(batch, times(2)).setColor(1f, 1f, 1f, 0.5f);

        // An opaque placement drawn after the faded one is drawn opaque again.
        com.badlogic.gdx.graphics.Color tint = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
        // From here the stubbed colour is a live object that setColor writes into, so each draw
        // can read the alpha actually in force.
        when(batch.getColor()).thenReturn(tint);
        doAnswer(inv -> tint.set(inv.getArgument(0), inv.getArgument(1), inv.getArgument(2), inv.getArgument(3)))
            .when(batch).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
        List<Float> alphas = new ArrayList<>();
        doAnswer(inv -> alphas.add(tint.a)).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        client.placements().put(1, new Ground.Placement(pos(13, 10), List.of(plain)));
        new GroundItemRenderer(context).drawAllItems();
        // Both items of the faded placement draw at 0.5, and the plain placement on tile 13, 10
        // draws at 1. The alpha is put back before the next placement.
        assertEquals(List.of(0.5f, 0.5f, 1f), alphas);
    }

    @Test
    public void itemResourceAndWantedSprites() {
        CreatureType plain = CreatureType.getDefaultInstance();
        // NPC 2 at 12, 10 with sprite 1 is drawn from the back item atlas as "1_alt". NPC 3 with
        // sprite 2 uses the front atlas.
        client.entities().put(2, new Npc(creature(2, 12, 10).setSpriteId(1).build(), plain));
        client.entities().put(3, new Npc(creature(3, 13, 10).setSpriteId(2).build(), plain));
        client.entities().put(4, new Structure(creature(4, 14, 10).setResourceId(1).build(), plain));
        client.entities().put(5, new Mob(creature(5, 15, 10).setWanted(true).setWantedIcon(2).build(), plain));
        // Mob 6 is wanted, but its type has a custom sprite, so no wanted icon is drawn for it.
        // Mob 7 has an icon but is not wanted.
        client.entities().put(6, new Mob(creature(6, 16, 10).setWanted(true).setWantedIcon(2).build(),
            plain.toBuilder().setCustomSprite("own").build()));
        client.entities().put(7, new Mob(creature(7, 17, 10).setWantedIcon(2).build(), plain));
        new ItemSpriteOverlay(context).render();
        new ResourceOverlay(context).render();
        new WantedOverlay(context).render();
        SpriteAtlas front = data.atlases().itemAtlas(true);
        verifyDrawn(frame(data.atlases().itemAtlas(false), "1_alt", 0), 224, 160);
        verifyDrawn(frame(front, "2", 0), 256, 160);
        verifyDrawn(frame(data.atlases().structureAtlas(), "1", 0), 288, 160);
        verifyDrawn(frame(front, "2", 0), 320, 160);
        // Four draws in total: two item sprites, one resource at 288 and one wanted icon at 320.
        // Mobs 6 and 7 add nothing.
        verify(batch, times(4)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }
}
