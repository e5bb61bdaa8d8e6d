/*
 * Checks that effects on tiles, items and roofs draw the fire sprite with the layer's alpha and
 * the roof fade, and that StatusEffectOverlay caches its draws until the player moves. Tile (11,
 * 10) draws at pixel (192, 160) throughout.
 */
package app.render;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import definition.DefinitionProto.ItemDefinition;
import game.effects.EffectProto.Effect;
import game.rules.BuildingPart;
import proto.StateProto.Location;
import proto.TileCatalog.TileData;

public class EffectOverlayTest extends RenderTest {
    private TextureRegion fire;

    @Before
    public void fireEffect() {
        // Effect 5 has a single layer, the fire sprite at alpha 0.8, which every tile below refers
        // to.
        data.getDefinitions().effects().put(5, Effect.newBuilder().setId(5)
            .addLayers(Effect.Layer.newBuilder().setSprite("fire").setAlpha(0.8f)).build());
        fire = frame(data.atlases().getEffectAtlas(), "fire", 0);
    }

    private void verifyFires(int times) {
        verify(batch, times(times)).draw(eq(fire), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void layerEffectsCachedUntilThePlayerMoves() {
        tile(11, 10, TileData.newBuilder().setSlot1(5).setSlot3(5));
        StatusEffectOverlay overlay = new StatusEffectOverlay(context);
        overlay.drawAll();
        // Slots 1 and 3 each carry effect 5, so fire draws twice, each time after alpha 0.8 is
        // set.
        verify(batch, times(2)).draw(fire, 192, 160, 32, 32);
        verify(batch, times(2)).setColor(1f, 1f, 1f, 0.8f);

        client.mapData().clear();
        // With the map emptied, the same fires still draw, 4 in total, so the overlay reuses what
        // it gathered.
        overlay.drawAll();
        verifyFires(4);
        client.setPlayerPosition(pos(10, 11));
        // Moving rebuilds from the empty map, so no fire is added.
        overlay.drawAll();
        verifyFires(4);
    }

    @Test
    public void tileItemBelowAndRoofEffects() {
        data.getDefinitions().getItems().add(ItemDefinition.newBuilder().setId(7).setEffectId(5).build());
        tile(11, 10, TileData.newBuilder().setEffectId(5).setRoofEffectId(5));
        tile(11, 11, TileData.newBuilder().setSlot1(7));
        client.setRoofProgress(0.25f);
        TileEffectRenderer renderer = new TileEffectRenderer(context);
        renderer.drawAll();
        verify(batch, times(3)).draw(fire, 192, 160, 32, 32);
        // The roof alpha is 0.8 × (1 − 0.25) = 0.6; the other two fires are the tile's own effect
        // and item 7's effect.
        verify(batch).setColor(1f, 1f, 1f, 0.6f);

        // A finished fade hides the roof effect, except while the player is on the roof.
        client.setRoofProgress(1f);
        reset(batch);
        renderer.drawAll();
        verifyFires(2);
        client.setLocation(Location.newBuilder().setType(BuildingPart.ROOF.ordinal()).build());
        reset(batch);
        renderer.drawAll();
        verifyFires(3);
        // On the roof the roof effect still draws, at alpha 0.8 × (1 − 1) = 0.
        verify(batch).setColor(1f, 1f, 1f, 0f);
    }
}
