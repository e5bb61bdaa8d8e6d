/*
 * Draws a no-access marker over each visible tile holding a house type the player has no key for,
 * faded in by the game's house fade value. render() skips all work while that value is 0. For each
 * tile, drawHouseAccessTile looks up the house type, converts the tile to screen coordinates
 * relative to the player and camera, and draws the overlay sprite at the alpha from getHouseAlpha.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import data.GameData;
import client.GameClient;
import tiles.TileGeometry;
import tiles.TileRules.Tile;
import proto.TileGrid.Creature;
import scene.CameraView;
import scene.TileIterable;
import scene.RenderContext;
import game.rules.SpriteKey;
import game.rules.PositionPacker;

/**
 * Draws the no-house-access marks.
 */
public class HouseAccessRenderer extends BaseRenderer {

  private final TileIterable visibleTiles;

  public HouseAccessRenderer(RenderContext context) {
    super(context);
    visibleTiles = new TileIterable(
            context.game(), context.camera(), context.grid());
  }

  private void drawHouseAccessTile(Creature tile) {

    GameClient game = Client.game();
    GameData gameData = Client.data();
    // A packed position with no entry yields the default 0, which means no house there.
    int type = gameData.definitions().houseDefs().forMap(game.mapId()).get(PositionPacker.pack(tile), 0);
    if (type == 0) {
      return;
    }
    // The marker is drawn only for house types missing from houseKeys, which the player cannot enter.
    if (game.houseKeys().contains(type)) {
      return;
    }

    Tile playerTile =
        game.tiles().get(game.playerId());
    float x = TileGeometry.offsetX(playerTile);
    float y = TileGeometry.offsetY(playerTile);
    CameraView cameraView = Client.camera();
    Creature player = game.playerPosition();
    int topLeftX = player.getX() - cameraView.originX();
    int topLeftY = player.getY() - cameraView.originY();
    // Tiles are 32 pixels wide, minus the player tile's offset from TileGeometry. For example, a
    // tile 3 columns right of the view's top-left with an offset of 4 gives 3 * 32 - 4 = 92.
    float tileX = (tile.getX() - topLeftX) * 32 - x;
    float tileY = (tile.getY() - topLeftY) * 32 - y;
    float houseAlpha = getHouseAlpha();
    Client.batch().setColor(1, 1, 1, houseAlpha);
    TextureRegion region = Client.data().atlases().overlays().region(SpriteKey.NO_HOUSE_ACCESS.getKey());
    drawRegion(region, tileX, tileY);
  }

  private float getHouseAlpha() {
    float houseProgress = Client.game().houseFade();
    // Ramps alpha linearly over the first quarter of the fade: a fade of 0.1 gives 0.4, and any
    // value at or above 0.25 is fully opaque.
    if (houseProgress < 0.25f) {
      return houseProgress * 4f;
    }
    return 1f;
  }

  @Override
  public void render() {
    if (Client.game().houseFade() == 0) {
      return;
    }
    for (Creature tile : visibleTiles.tiles()) {
      drawHouseAccessTile(tile);
    }
  }
}
