/*
 * Adds two rows to a details table for one market record: first the item's sprite from the game
 * data's item assets, right-aligned in a container, then the formatted price. The labels come from
 * the MarketRecordPanel strings, in the small skin style.
 */
package app.ui.details;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.AppContext;
import app.common.TextFormat;
import app.controls.SpriteImage;
import data.GameData;
import game.rules.PlayerState;
import model.MarketProtos.Record;
import util.LocalizedStrings;

/** The rows of a market record: the item's sprite and the price. */
public class MarketRecordPanel {
	private final DetailsTable<?> table;
	private final AppContext context;
	private final GameData itemCache;

	public MarketRecordPanel(DetailsTable<?> table, AppContext context, GameData itemCache, PlayerState playerState) {
		this.table = table;
		this.context = context;
		this.itemCache = itemCache;
	}

	public void addRows(Record record) {
		LocalizedStrings s = new LocalizedStrings(context, "MarketRecordPanel");
		// The image is the item assets' region for the record's item id.
		SpriteImage itemImage = new SpriteImage(itemCache.getAssets().items().regionAt(record.getItemId()));
		itemImage.setName("itemImage");
		// The Container wraps the image so that right() can align it inside the cell.
		table.addPair(new Label(s.get("item"), context.getSkin(), "small"), new Container<>(itemImage).right());
		Label priceLabel = new Label(TextFormat.formatNumber(record.getPrice()), context.getSkin(), "small");
		priceLabel.setName("priceLabel");
		table.addLabeledRow(new Label(s.get("price"), context.getSkin(), "small"), priceLabel);
	}
}
