/*
 * Shared setup for the renderer tests: a fresh game client, game data, cleared preferences and a
 * render context over a mocked batch, rebuilt before every test. Helpers build positions and
 * creatures, put tile data on map 0, fetch atlas frames, and check draw calls on the mock.
 * Subclasses place their entities through client and data, run one renderer, and check draws at
 * the screen coordinates given below.
 */
package app.render;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Before;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.github.tommyettinger.textra.Font;

import app.AppContext;
import client.GameClient;
import data.GameData;
import game.rules.GdxTest;
import game.rules.PlayerState;
import game.rules.PositionPacker;
import maps.SpriteTable;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;
import scene.CameraView;
import scene.RenderContext;
import util.Locale;
import util.LocalizedStrings;

/**
 * A 320 x 320 view (10 x 10 tiles, the player's tile at 5, 5) with the player at 10, 10, 0: tile
 * x, y is drawn at (x - 5) * 32, (y - 5) * 32. The batch is a mock.
 */
public abstract class RenderTest extends GdxTest {
    /**
     * Shared across all tests and built once on first use. Each context wraps it in a fresh spy,
     * so recorded calls don't carry over.
     */
    private static Font font;
    protected Batch batch;
    protected GameClient client;
    protected GameData data;
    protected Preferences prefs;
    protected RenderContext context;
    private final SpriteTable table = new SpriteTable();

    @Before
    public void setUpContext() {
        if (font == null) {
            font = new Font(new BitmapFont());
        }
        batch = mock(Batch.class);
        // A fresh white copy on each setUp, so a renderer that changes the returned colour cannot
        // leak the change into the next test.
        when(batch.getColor()).thenReturn(new Color(Color.WHITE));
        when(batch.getProjectionMatrix()).thenReturn(new Matrix4());
        when(batch.getTransformMatrix()).thenReturn(new Matrix4());
        client = new GameClient();
        client.setPlayer(new game.entity.Hero(creature(1, 10, 10).build()));
        // Both the player entity and the player position are set to 10, 10, so the view centres
        // there.
        client.setPlayerPosition(pos(10, 10));
        data = new GameData();
        // Every tile added by the tile helper goes into this one table, registered as map 0's
        // sprite table.
        data.maps().spriteTables().put(0, table);
        prefs = Gdx.app.getPreferences("render-test");
        // The preferences store persists under a fixed name, so it is cleared to keep options set
        // by one test out of the next.
        prefs.clear();
        context = new RenderContext(batch, new CameraView(new FitViewport(320, 320)), client, data,
            new PlayerState(prefs), spy(font), Locale.ENGLISH, new LocalizedStrings(new AppContext(), "Labels"));
    }

    static Creature pos(int x, int y) {
        // Only x and y are set, so z stays 0, the floor the player is on.
        return Creature.newBuilder().setX(x).setY(y).build();
    }

    static CreatureData.Builder creature(int id, int x, int y) {
        return CreatureData.newBuilder().setId(id).setPosition(pos(x, y));
    }

    /** Puts the tile data at x, y of map 0. */
    void tile(int x, int y, TileData.Builder tile) {
        // Stores the tile under the next index. The map cell then points at table.size, which
        // after the put is that same key. Tiles added later don't overwrite earlier ones.
        table.put(table.size + 1, tile.build());
        client.mapData().put(PositionPacker.pack(x, y, 0), table.size);
    }

    TextureRegion frame(atlas.SpriteAtlas atlas, String name, int index) {
        // Throws if the atlas has fewer frames than the index for that name.
        return atlas.frames(name).get(index);
    }

    void verifyDrawn(TextureRegion region, float x, float y) {
        // Matches a draw at the region's natural pixel size, the form used for unscaled sprites.
        verify(batch).draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    void verifyNothingDrawn() {
        // Covers only the five-argument draw overload. Draws through other overloads, such as the
        // rotated arrow, are not caught here.
        verify(batch, never()).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }
}
