/*
 * Base for the passes that paint the light map. Each subclass's draw() issues sprites through the
 * given batch, and the helpers here place a light sprite at an entity or tile through DrawUtil and
 * then tint it. The size sizer and the position vector are reused by every call, so a value left
 * in position holds only until the next placement. The batch colour is left at whatever the last
 * fill set.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import app.layout.RegionSizer;
import client.GameClient;
import data.GameData;
import game.entity.Entity;
import game.rules.DrawUtil;
import game.rules.PlayerState;
import game.rules.SpriteKey;
import proto.TileGrid.Creature;
import scene.CameraView;

/** A layer of the light map: its light drawn with the light buffer's batch, where the world draws things. */
public abstract class LightLayer {
    protected final GameClient client;
    protected final GameData data;
    protected final CameraView camera;
    protected final SpriteBatch batch;
    protected final RegionSizer size = new RegionSizer();
    protected final Vector2 position = new Vector2();

    protected LightLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        this.client = client;
        this.data = data;
        this.camera = camera;
        this.batch = batch;
    }

    public abstract void draw();

    /** A round light of the diameter, centred on the entity's tile and moving with it. */
    protected void lightEntity(Entity entity, float diameter, Color color) {
        size.setWidth(diameter);
        size.setHeight(diameter);
        DrawUtil.placeEntity(entity, size, client, camera, position);
        // The y shift centres the light vertically on a 32-pixel tile: a diameter of 96 gives (32
        // - 96) / 2 = -32, and a diameter of 24 gives +4. Only y is shifted here.
        fill(light(), position.x, position.y + (32f - diameter) / 2f, diameter, diameter, color);
    }

    /** A round light of the diameter, centred on the tile. */
    protected void lightTile(Creature tile, float diameter, Color color) {
        size.setWidth(diameter);
        size.setHeight(diameter);
        DrawUtil.placeAtTile(tile, size, client, camera, position);
        fill(light(), position.x, position.y + (32f - diameter) / 2f, diameter, diameter, color);
    }

    protected void fill(TextureRegion region, float x, float y, float width, float height, Color color) {
        // The colour stays on the batch for any later draw that does not set its own.
        batch.setColor(color);
        batch.draw(region, x, y, width, height);
    }

    protected TextureRegion light() {
        return data.atlases().glows().getRegion("light");
    }

    protected TextureRegion shape() {
        return data.atlases().getInterfaceAtlas().getRegion(SpriteKey.SHAPE.getKey());
    }
}
