/*
 * Checks text and icons drawn over map objects and entities: guild emblems and world icons on
 * flagged tile objects, centred guild names, entity names with the reverse and fade options, and
 * resource bars. namedTile sets up both flagged object types and the per-tile label map the
 * overlays read. Text positions are derived from the widths that the same spied font measures.
 */
package app.render;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.github.tommyettinger.textra.Layout;

import game.entity.Mob;
import game.rules.ColorTable;
import game.rules.PositionPacker;
import proto.TileCatalog.TileData;
import proto.TileCatalog.TileType;
import proto.WorldState.CreatureType;
import stats.ResourceMeter;
import stats.ResourceMeter.ResourceType;

public class LabelOverlayTest extends RenderTest {
    /** Tile 12 + i, 12 holds object type 4 (guild flag) or 5 (world flag) and the given name. */
    private void namedTile(int i, int type, String key, String name) {
        // Types 4 and 5 are registered again on every call, with the same content, so any call
        // order works.
        data.getDefinitions().tileTypes().put(4, TileType.newBuilder().setFlags(TileType.Flags.newBuilder().setShowsGuild(true)).build());
        data.getDefinitions().tileTypes().put(5, TileType.newBuilder().setFlags(TileType.Flags.newBuilder().setShowsWorld(true)).build());
        tile(12 + i, 12, TileData.newBuilder().setSlot3(type));
        ObjectMap<String, String> labels = new ObjectMap<>();
        labels.put(key, name);
        // Labels are keyed by the packed tile position on map 0, the same key the overlays look
        // up.
        client.tileLabels().put(PositionPacker.pack(12 + i, 12, 0), labels);
    }

    private float width(String text) {
        // Measures the text with the test's own font, so expected centring matches the renderer's
        // layout.
        return context.font().markup(text, new Layout()).getWidth();
    }

    private Layout colored(Color color) {
        // Matches a layout by its base colour in packed float bits. Two colours with the same
        // components match even if they are different objects.
        return argThat(layout -> layout.getBaseColor() == color.toFloatBits());
    }

    @Test
    public void guildEmblemsAndWorldIconsOnFlaggedObjects() {
        namedTile(0, 4, "guild_name", "Knights");
        namedTile(1, 5, "world_name", "west-blue");
        // Tile 14, 12 has the guild type but only a world name, and tile 15, 12 has a guild name
        // on type 0. Neither draws anything, as the two-draw count confirms.
        namedTile(2, 4, "world_name", "east-blue");
        namedTile(3, 0, "guild_name", "Knights");
        client.guildEmblems().put("Knights", 1);
        new GuildWorldIconOverlay(context).drawAll();
        // Emblem index 1 selects frame 1. The guild tile 12, 12 is drawn at 224, 224, and the
        // emblem sits at 224 + 8, 224 + 10.
        verifyDrawn(frame(data.atlases().ui(), "guild_emblem", 1), 232, 234);
        verify(batch).setColor(Color.WHITE);
        // The world icon on tile 13, 12 sits at 256 + 8, 234, at 16 by 16. Both white and azure
        // are set as batch colours, in no checked order.
        verify(batch).draw(data.atlases().ui().region("world"), 264, 234, 16, 16);
        verify(batch).setColor(ColorTable.azure);
        verify(batch, times(2)).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void guildNamesOnlyOnGuildObjects() {
        namedTile(0, 4, "guild_name", "Knights");
        namedTile(1, 5, "guild_name", "Squires");
        float w = width("Knights");
        new GuildWorldTextOverlay(context).drawAll();
        // The name is centred over the 32-pixel tile at x 224 + (32 - w) / 2, in gold at y 226.
        verify(context.font()).drawGlyphs(eq(batch), colored(Color.GOLD), eq(224 + (32 - w) / 2), eq(226f));
        // A guild name on a world-flagged object is never laid out at all.
        verify(context.font(), never()).markup(eq("Squires"), any(Layout.class));
    }

    @Test
    public void entityNamesReversedByOptionAndHalfAlphaWhenFaded() {
        client.entities().put(3, new Mob(creature(3, 12, 10).setName("Bob").build(), CreatureType.getDefaultInstance()));
        float w = width("Bob");
        float h = context.font().markup("Bob", new Layout()).getHeight();
        new EntityNameOverlay(context).drawAll();
        // Names are centred over the tile, with the baseline at tile y plus 32 + 16, less the text
        // height and 6: 160 + 48 - h - 6.
        verify(context.font()).drawGlyphs(eq(batch), colored(Color.WHITE), eq(224 + (32 - w) / 2), eq(160 + 32 + 16 - h - 6));

        prefs.putBoolean("reverseNames", true);
        client.setFaded(true);
        new EntityNameOverlay(context).drawAll();
        // The reverse option flips the text before layout, "Bob" to "boB". Fading halves the alpha
        // of the white base colour.
        verify(context.font(), atLeastOnce()).markup(eq("boB"), any(Layout.class));
        verify(context.font()).drawGlyphs(eq(batch), colored(new Color(1, 1, 1, 0.5f)), anyFloat(), anyFloat());
    }

    @Test
    public void healthBarFadesOutAsItEmptiesOtherBarsSitHigher() {
        Mob mob = new Mob(creature(3, 12, 10).build(), CreatureType.getDefaultInstance());
        // A health bar at 30 of 100.
        client.resources().add(new ResourceMeter(mob, ResourceType.HEALTH, 30, 100));
        TextureRegion shape = data.atlases().ui().region("shape");
        new StatusBarRenderer(context).drawAll();
        // The bar is 32 by 4 and sits on the top edge of the mob's tile, at y 160 + 32 = 192.
        verify(batch).draw(shape, 224, 192, 32, 4);
        // The bar's alpha follows the fill, 30 / 100 = 0.3, while the green channel keeps the
        // health colour's value.
        verify(batch).setColor(argThat((Color c) -> c.g == StatusBarRenderer.healthColor.g && Math.abs(c.a - 0.3f) < 1e-6));

        client.resources().set(0, new ResourceMeter(mob, ResourceType.MANA, 100, 100));
        new StatusBarRenderer(context).drawAll();
        // A non-health bar sits 4 pixels higher, at 196, in opaque blue even when full.
        verify(batch).draw(shape, 224, 196, 32, 4);
        verify(batch).setColor(argThat((Color c) -> c.equals(new Color(0, 0, 1, 1))));
    }
}
