package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;

import client.GameClient;
import game.rules.ColorResolver;
import game.rules.GuildEmblems;
import game.rules.PositionPacker;
import game.rules.SpriteKey;
import maps.SpriteTable;
import maps.TileLookup;
import proto.TileCatalog.TileData;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.RenderContext;
import tiles.TileGeometry;
import tiles.TileRules.Tile;

/**
 * renders guild and world icons above tiles.
 *
 * <p>uses tile data to decide whether to show icons or tinted sprites.</p>
 */
public class GuildWorldIconOverlay extends BaseRenderer {

    /**
     * tile lookup for the active tileset.
     */
    private final TileLookup lookup;

    /**
     * color resolver for world name icons.
     */
    private final ColorResolver nameColors;

    /**
     * create a guild/world icon overlay renderer.
     *
     * @param context render context
     */
    public GuildWorldIconOverlay(RenderContext context) {
        super(context);
        SpriteTable table = context.assets().maps().spriteTables().get(context.client().mapId());
        this.lookup = new TileLookup(table, context.client().mapData());
        this.nameColors = new ColorResolver();
    }

    /**
     * draw an icon above a tile coordinate.
     *
     * @param coords packed tile coordinates
     * @param icon icon sprite
     * @param tint icon tint
     */
    private void drawIcon(int coords, TextureRegion icon, Color tint) {
        GameClient client = context.client();
        Creature player = client.playerPosition();
        Tile tile = client.tiles().get(client.playerId());
        float tileX = TileGeometry.offsetX(tile);
        float tileY = TileGeometry.offsetY(tile);
        // Icons are 16 by 16 and centered in a 32-pixel tile, so (32 - 16) / 2 = 8 on each axis.
        int iconWidth = 16;
        int iconHeight = 16;
        int heightOffset = 2;

        // x and y hold amounts subtracted later, so the icon lands 8 pixels in on x and 8 + 2 = 10
        // on y.
        float x = tileX - (32f - iconWidth) / 2f;
        float y = tileY
            - (32f - iconHeight) / 2f
            - heightOffset;

        CameraView camera = context.camera();
        // This is the camera-relative player tile; subtracting it turns packed map coordinates
        // into camera tile coordinates.
        int relTileX = player.getX() - camera.originX();
        int relTileY = player.getY() - camera.originY();
        int iconX = PositionPacker.extractX(coords);
        int iconY = PositionPacker.extractY(coords);

        // The tint stays on the batch, and guild icons pass white, so a world tint from an earlier
        // icon does not carry over.
        context.batch().setColor(tint);
        drawRegion(icon, (iconX - relTileX) * 32 - x,
            (iconY - relTileY) * 32 - y);
    }

    /**
     * draw guild name icons visible from the current tile.
     *
     * @param coords packed tile coordinates
     * @param name guild name label
     */
    private void drawGuildIcon(int coords, String name) {
        TileData data = lookup.dataAt(coords);

        // An icon needs a tile object whose type carries the guild flag.
        if (!data.hasSlot3()) {
            return;
        }
        if (!context.assets().data().tileTypes()
            .byId(data.getSlot3()).getFlags().getShowsGuild()) {
            return;
        }
        // The emblem is looked up by guild name.
        TextureRegion icon = GuildEmblems.iconFor(name, context.assets(), context.client());
        drawIcon(coords, icon, Color.WHITE);
    }

    /**
     * draw world name icons visible from the current tile.
     *
     * @param coords packed tile coordinates
     * @param name world name label
     */
    private void drawWorldIcon(int coords, String name) {
        TileData data = lookup.dataAt(coords);
        if (!data.hasSlot3()) {
            return;
        }
        if (!context.assets().data().tileTypes()
            .byId(data.getSlot3()).getFlags().getShowsWorld()) {
            return;
        }
        TextureRegion icon = context.assets().graphics().ui().region(SpriteKey.WORLD.key());
        // All world icons share one sprite and differ only in the color resolved from the name.
        Color tint = nameColors.getColor(name);
        drawIcon(coords, icon, tint);
    }

    /**
     * draw guild and world icons for all visible tiles.
     */
    public void drawAll() {
        GameClient client = context.client();
        IntMap<ObjectMap<String, String>> stringMaps = client.tileLabels();

        for (IntMap.Entry<ObjectMap<String, String>> entry : stringMaps.entries()) {
            ObjectMap<String, String> values = entry.value;
            // A tile with both keys gets both icons at the same spot. The guild icon is drawn
            // first, so the world icon covers it.
            if (values.containsKey("guild_name")) {
                drawGuildIcon(entry.key, values.get("guild_name"));
            }
            if (values.containsKey("world_name")) {
                drawWorldIcon(entry.key, values.get("world_name"));
            }
        }
    }

}
