/*
 * Draws the marker for the current guide step around the player. drawGuides is the entry point: it
 * stops when guides are off or a panel is open. Otherwise it draws either the target tracker's
 * animations at the player's tile or, when there are none, a rotated arrow toward the step's
 * location with a cached priority label. The size and position fields are scratch buffers
 * rewritten on every draw.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.github.tommyettinger.textra.Layout;

import client.GameClient;
import game.rules.Bundles;
import game.rules.DrawUtil;
import game.rules.LabelKeys;
import game.rules.SpriteKey;
import game.rules.TileGeometry;
import app.layout.RegionSizer;
import guide.Guide;
import scene.CameraView;
import scene.PathTracker;
import scene.RenderContext;
import scene.TargetTracker;
import tiles.TileRules;
import proto.TileGrid;

public class GuidingArrowRenderer extends BaseRenderer {
	private final PathTracker pathTracker;
	private final TargetTracker targetTracker;
	private final RegionSizer size = new RegionSizer();
	private final Vector2 position = new Vector2();
	/**
	 * Label strings keyed by priority value, built on first use and reused every frame after that.
	 */
	private final IntMap<String> labels = new IntMap<>();

	public GuidingArrowRenderer(RenderContext renderContext) {
		super(renderContext);
		pathTracker = new PathTracker(renderContext.game(), renderContext.assets());
		targetTracker = new TargetTracker(renderContext.game(), renderContext.assets());
	}

	private void drawFrame(Array<TextureRegion> frame) {
		GameClient game = Client.game();
		DrawUtil.measure(game.getPlayer(), Client.assets(), size);
		float h = size.height();
		// Advances one frame per 0.15 units of game time, wrapped to the frame count by the modulo
		// below.
		int index = (int) (Client.game().time() / 0.15f);
		TextureRegion region = frame.get(index % frame.size);
		// h was read before size is overwritten here, so the frame is drawn at half its region
		// size and offset by the player's measured height plus 16.
		size.setWidth(region.getRegionWidth() / 2.0f);
		size.setHeight(region.getRegionHeight() / 2.0f);
		TileGrid.Creature creature = game.playerPosition();
		CameraView camera = Client.camera();
		DrawUtil.placeAtTile(creature, size, game, camera, position);
		TileRules.Tile tile = game.tiles().get(game.playerId());
		float rtOffsetX = tiles.TileGeometry.offsetX(tile);
		float rtOffsetY = tiles.TileGeometry.offsetY(tile);
		drawSized(region, position.x + rtOffsetX, position.y + rtOffsetY - h - 16, size.width(), size.height());
	}

	private void drawFrames(Array<Array<TextureRegion>> frames) {
		// Every animation is placed at the same tile position, so they overlap rather than line
		// up.
		for (Array<TextureRegion> frame : frames) {
			drawFrame(frame);
		}
	}

	private void drawLabel(int prio, TextureRegion region, float posX, float posY, float rotate) {
		String labelText = labelText(prio);
		Layout label = textLayout.layout(Client.font(), labelText);
		// Centers the label on the arrow region, then shifts it half a region back along the
		// rotation; at 0 degrees sin is 0 and cos is 1, so it moves by half the region height in y
		// only.
		posX += region.getRegionWidth() / 2f - label.getWidth() / 2f;
		posY += region.getRegionHeight() / 2f - label.getHeight() / 2f;
		// sin and cos need radians; only this local copy is converted, and drawRotated already
		// received degrees.
		rotate *= MathUtils.degreesToRadians;
		drawString(labelText, posX - MathUtils.sin(rotate) * region.getRegionWidth() / 2f,
				posY - MathUtils.cos(rotate) * region.getRegionHeight() / 2f, Color.YELLOW);
	}

	private void drawGuide(Guide.Step.Action action) {
		GameClient game = Client.game();
		TileGrid.Creature player = game.playerPosition();
		boolean sameLevel = (player.getZ() == action.location().getZ());
		// The arrow appears only when the target is more than 3 tiles away or on another z level;
		// nearer targets on the same level draw nothing.
		if (TileGeometry.distanceBetween(player, action.location()) > 3 || !sameLevel) {
			Array<TextureRegion> frames = Client.assets().atlases().getEffectAtlas().frames(SpriteKey.GUIDING_ARROW.key());
			float time = Client.game().time();
			TextureRegion region = frames.get(frameIndex(frames.size, time));
			size.setWidth(region.getRegionWidth());
			size.setHeight(region.getRegionHeight());
			CameraView camera = Client.camera();
			DrawUtil.placeAtTile(player, size, game, camera, position);
			float rotate = -TileGeometry.angleBetween(player, action.location());
			TileRules.Tile tile = game.tiles().get(game.playerId());
			float rtOffsetX = tiles.TileGeometry.offsetX(tile);
			float rtOffsetY = tiles.TileGeometry.offsetY(tile);
			float posX = position.x + rtOffsetX;
			float posY = position.y + rtOffsetY;
			drawRotated(region, posX, posY, rotate);
			int prio = TileGeometry.compareByPriority(player, action.location());
			// A priority of 0 draws the arrow without a label.
			if (prio != 0) {
				drawLabel(prio, region, posX, posY, rotate);
			}
		}
	}

	private String labelText(int prio) {
		String labelText;
		if (labels.containsKey(prio)) {
			labelText = labels.get(prio);
		} else {
			String unit = Bundles.get(Client.bundle(), LabelKeys.ARROW_UNIT);
			// Negative values already carry their minus sign from append, so only non-negative
			// ones get "+"; 2 gives "+2 " followed by the unit text.
			String sign = prio < 0 ? "" : "+";
			labelText = new com.badlogic.gdx.utils.StringBuilder().append(sign).append(prio).append(' ').append(unit).toString();
			labels.put(prio, labelText);
		}
		return labelText;
	}

	/** Animates the arrow only during one of every 20 animation cycles, else shows the first frame. */
	private int frameIndex(int numFrames, float time) {
		// With 5 frames one cycle lasts 0.5; at time 0.3 the cycle count is 0, so the frame is
		// (int)3 % 5 = 3; at time 3.0 the count is 6, so frame 0 is shown.
		return (int)(time / (numFrames * 0.1f)) % 20 == 0 ? (int)(time / 0.1f) % numFrames : 0;
	}

	public void drawGuides() {
		GameClient game = Client.game();
		// Nothing is drawn while guides are disabled in options or a panel is open.
		if ((!Client.options().isGuideEnabled() || game.getPanelMode().isOpen())) {
			return;
		}
		Guide.Step.Action action= pathTracker.current();
		if (action == null) {
			return;
		}
		// Tracker animations take precedence, and the arrow is drawn only when this returns null.
		Array<Array<TextureRegion>> frames = targetTracker.framesFor(action);
		if (frames != null) {
			drawFrames(frames);
		} else {
			drawGuide(action);
		}
	}

}
