/*
 * Renders an addon entry in a select box with its localized name. Entries that are unavailable are
 * drawn red. When the rule checks report an error, a separate status line is drawn beside the
 * entry. In drawItem, drawLabel first draws the error text with the label font, then the item font
 * colour is chosen and the superclass draws the text from toString. The "none" addon never gets a
 * status line and keeps the font's current colour.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Align;

import util.LocalizedStrings;
import app.AppContext;
import client.GameClient;
import cosmetic.Addons.Addon;
import game.rules.AddonRules;
import game.rules.Bundles;
import game.rules.GameConstants;
import game.rules.ColorTable;
import game.rules.PlayerState;

/**
 * Handles the drawing of an addon.
 */
public class AddonSelectBox extends SelectBox<Addon> {
	private final GameClient gameClient;

	private final PlayerState playerState;

	private final LocalizedStrings strings;

	private final BitmapFont font;

	public AddonSelectBox (AppContext app, GameClient client, PlayerState state) {
		this(app, client, state, app.getSkin().getFont("tiny"));
	}

	/**
	 * The status text is offset 28 px right of x, with its baseline at line height minus 2, and
	 * right-aligned within the width. If itemText returns null, nothing is drawn and the label
	 * font colour is left unchanged.
	 */
	private void drawLabel (Batch batch, Addon addon, float x, float y, float width) {
		var text = itemText(addon);

		if (text == null) return;

		font.setColor(textColor(addon));

		var textHeight = font.getLineHeight();

		font.draw(
			batch, 
			text,
			x + 28,
			y + textHeight - 2,
			width,
			Align.right,
			false
		);
	}

	/**
	 * For "none" or available addons this returns the font's own current colour, so setting it
	 * changes nothing. Only unavailable addons switch the item to red.
	 */
	private Color itemColor(BitmapFont f, Addon addon) {
		var isNone = addon.equals(GameConstants.noAddon);

		if (isNone || AddonRules.isAvailable(addon, gameClient)) return f.getColor();

		return ColorTable.red;
	}

	private Color textColor (Addon addon) {
		return AddonRules.isAvailable(addon, gameClient) ? ColorTable.yellow : ColorTable.red;
	}

	private String itemText (Addon addon) {
		var isNone = addon.equals(GameConstants.noAddon);

		if (isNone) return null;

		var itemError = AddonRules.getAddonError(addon, gameClient);
		// An addon error takes precedence. The vocation error is checked only when the addon error
		// is null, and null is returned when neither exists.
		var text = itemError != null ? itemError : AddonRules.getVocationError(addon);

		return text != null ? strings.get(text) : null;
	}

	@Override
	protected GlyphLayout drawItem (Batch batch, BitmapFont f, Addon addon, float x, float y, float width) {
		drawLabel(batch, addon, x, y, width);
		// The colour is set just before the superclass draws, so the item name uses it.
		f.setColor(itemColor(f, addon));

		return super.drawItem(batch, f, addon, x, y, width);
	}

	@Override
	protected String toString (Addon addon) {
		if (addon.equals(GameConstants.noAddon)) return strings.get("none");

		return Bundles.localize(playerState.getLocale(), addon.getKey());
	}

	/**
	 * The package-level constructor takes the label font directly. The public one passes the
	 * skin's "tiny" font.
	 */
	AddonSelectBox(AppContext app, GameClient client, PlayerState state, BitmapFont font) {
		super(app.getSkin());
		gameClient = client;
		playerState = state;
		strings = new LocalizedStrings(app, "ClothingAddon");
		this.font = font;
	}

}
