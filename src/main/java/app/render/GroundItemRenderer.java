/*
 * Walks every ground placement the game holds and draws its items stacked on one tile. The tile is
 * mapped to screen pixels from the player's position, the camera origin and the player's tile
 * offsets. Each placement's transform sets the alpha and scale for all of its items. The batch
 * colour's alpha is changed in place and left as the last item set it, and the single string
 * builder is shared by every region lookup.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import anim.Transform;
import client.GameClient;
import game.rules.ItemEquality;
import items.Ground;
import proto.Items;
import scene.CameraView;
import scene.RenderContext;
import tiles.TileGeometry;
import tiles.TileRules;
import proto.TileGrid;

/**
 * Draws the items lying on the ground for every placement.
 */
public class GroundItemRenderer extends BaseRenderer {
	/**
	 * Shared by itemRegion, which clears it on each call.
	 */
	private final com.badlogic.gdx.utils.StringBuilder itemIdBuilder = new com.badlogic.gdx.utils.StringBuilder();

	public GroundItemRenderer(RenderContext renderContext) {
		super(renderContext);
	}

	private void drawItem(Items.Item item, TileGrid.Creature position, Transform transform) {
		GameClient game = Client.game();
		TileGrid.Creature player = game.playerPosition();
		// The sub-tile offsets come from the player's own tile entry, not from the item's tile.
		TileRules.Tile tile = game.tiles().get(game.playerId());
		float rtOffsetX = TileGeometry.offsetX(tile);
		float rtOffsetY = TileGeometry.offsetY(tile);
		CameraView view = Client.camera();
		int startX = player.getX() - view.originX();
		int startY = player.getY() - view.originY();
		// Tile distance from the camera origin times 32 pixels, e.g. player x 10 and view offset 5
		// give start 5, so position x 7 lands at 64 before the offsets and the 1.
		float posX = (position.getX() - startX) * 32 - rtOffsetX - 1;
		float posY = (position.getY() - startY) * 32 - rtOffsetY - 1;

		// Without a transform the item is opaque and unscaled; an earlier item's alpha is not kept.
		float transparency = transform == null ? 1.0f : transform.alpha();
		Batch batch = Client.batch();
		// The batch is touched only when the alpha differs, and r, g and b are kept from the
		// current colour.
		if (transparency != batch.getColor().a) {
			Color color = batch.getColor();
			batch.setColor(color.r, color.g, color.b, transparency);
		}

		TextureRegion region = itemRegion(item);

		// The scale comes from the transform; for example, a 32-pixel-wide region at scaleX 1.5 is
		// drawn 48 wide.
		float width = region.getRegionWidth() * (transform == null ? 1f : transform.scaleX());
		float height = region.getRegionHeight() * (transform == null ? 1f : transform.scaleY());
		// Centres the scaled sprite on the unscaled footprint, e.g. width 32 at scale 0.5 gives 16
		// and shifts posX by 8.
		posX += (region.getRegionWidth() - width) / 2;
		posY += (region.getRegionHeight() - height) / 2;
		drawSized(region, posX, posY, width, height);
	}

	private void drawPlacementItems(Ground.Placement placement) {
		List<Items.Item> items = placement.items();
		TileGrid.Creature creature = placement.position();
		// Looked up once by the placement's tile and used for all of its items.
		Transform transform = Client.game().transforms().get(creature);
		// Walks backwards so the first item in the list is drawn last, on top.
		for (int i = items.size() - 1 ; i >=0; i--) {
			drawItem(items.get(i), creature, transform);
		}
	}

	private TextureRegion itemRegion(Items.Item item) {
		itemIdBuilder.clear();
		itemIdBuilder.append(item.getItemId());
		// Plain items use the sprite key of their id followed by "_worn".
		if (ItemEquality.isPlainItem(item))	{
			itemIdBuilder.append("_worn");
		}
		// For example, an id of 12 gives the key 12_worn when the item is plain, and 12 otherwise.
		Array<TextureRegion> array = Client.assets().atlases().items().frames(itemIdBuilder);
		// Switches frame every 0.25 time units, so the array needs at least one frame.
		int index = (int)(Client.game().time() / 0.25f) % array.size;
		return array.get(index);
	}

	public void drawAllItems() {
		// Placements are drawn in the map's iteration order, so overlapping tiles follow that
		// order.
		for (Ground.Placement placement : Client.game().placements().values()) {
			drawPlacementItems(placement);
		}
	}

}
