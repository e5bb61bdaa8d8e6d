package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.github.tommyettinger.textra.Layout;

import client.GameClient;
import game.rules.ColorResolver;
import game.rules.PositionPacker;
import maps.SpriteTable;
import maps.TileLookup;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.RenderContext;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders guild and world name strings above tiles.
 *
 * <p>uses tile data to decide what labels to draw.</p>
 */
public class GuildWorldTextOverlay extends BaseRenderer {

    /**
     * tile lookup for the active tileset.
     */
    private final TileLookup lookup;

    /**
     * color resolver for world name strings.
     */
    private final ColorResolver nameColors;

    /**
     * create a guild/world text overlay renderer.
     *
     * @param context render context
     */
    public GuildWorldTextOverlay(RenderContext context) {
        super(context);
        SpriteTable table = context.assets().maps().spriteTables().get(context.client().mapId());
        this.lookup = new TileLookup(table, context.client().mapData());
        this.nameColors = new ColorResolver();
    }

    /**
     * draw a text label above a tile coordinate.
     *
     * @param label label text
     * @param color label color
     * @param coords packed tile coordinates
     */
    private void drawText(String label, Color color, int coords) {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        Tile tile = client.tiles().get(client.playerId());
        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);
        // This value is negative, so subtracting it below moves the label 2 pixels along +y.
        float heightOffset = -2f;

        Layout layout = textLayout.layout(context.font(), label);
        float labelWidth = layout.getWidth();
        // This centers the text in a 32-pixel tile. For example, a width of 20 gives 6.
        float offsetX = (32f - labelWidth) / 2f;

        float translateX = tileX - offsetX;

        CameraView camera = context.camera();
        // This is the player's tile relative to the camera origin; subtracting it turns map tile
        // coordinates into camera tile coordinates.
        int relTileX = player.getX() - camera.originX();
        int relTileY = player.getY() - camera.originY();

        // The middle part of the packed value is used as the tile x and the high part as the tile
        // y.
        int labelX = PositionPacker.extractX(coords);
        int labelY = PositionPacker.extractY(coords);

        // x works out as the tile's pixel position, minus the player's tile offset, plus the
        // centering offset.
        float x = (labelX - relTileX) * 32 - translateX;
        float y = (labelY - relTileY) * 32 - (tileY + heightOffset);

        drawString(label, x, y, color);
    }

    /**
     * draw guild name labels visible from the current tile.
     *
     * @param coords packed tile coordinates
     * @param label guild name label
     */
    private void drawGuildName(int coords, String label) {
        TileData data = lookup.dataAt(coords);

        // A tile with no object draws nothing, and the object's tile type must also carry the
        // guild flag.
        if (!data.hasSlot3()) {
            return;
        }
        if (!context.assets().data().tileTypes()
            .byId(data.getSlot3()).getFlags().getShowsGuild()) {
            return;
        }
        drawText(label, Color.GOLD, coords);
    }

    /**
     * draw world name labels visible from the current tile.
     *
     * @param coords packed tile coordinates
     * @param label world name label
     */
    private void drawWorldName(int coords, String label) {
        // World labels pass the same check with the world flag, and their color is resolved from
        // the name itself.
        TileData data = lookup.dataAt(coords);
        if (!data.hasSlot3()) {
            return;
        }
        if (!context.assets().data().tileTypes()
            .byId(data.getSlot3()).getFlags().getShowsWorld()) {
            return;
        }
        drawText(label, nameColors.getColor(label), coords);
    }

    /**
     * draw guild and world labels for all visible tiles.
     */
    public void drawAll() {
        GameClient client = context.client();
        IntMap<ObjectMap<String, String>> stringMaps = client.tileLabels();

        for (IntMap.Entry<ObjectMap<String, String>> entry : stringMaps.entries()) {
            ObjectMap<String, String> values = entry.value;
            // A tile with both keys draws both labels at the same spot.
            if (values.containsKey("guild_name")) {
                drawGuildName(entry.key, values.get("guild_name"));
            }
            if (values.containsKey("world_name")) {
                drawWorldName(entry.key, values.get("world_name"));
            }
        }
    }

}
