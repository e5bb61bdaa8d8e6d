/*
 * Shows a past market record. MarketRecordPanel adds the shared record rows first, then this class
 * adds buy or sell, the count negotiated, the time since the last update, and a highlighted owner
 * notice for the player's own entries.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import data.GameData;

import java.util.concurrent.Callable;

import model.MarketProtos.Entry;
import model.MarketProtos.Order.Kind;
import model.MarketProtos.Record;

import game.rules.ActorTints;
import rules.MarketRules;
import game.rules.PlayerState;
import rules.TimeFormatter;

import time.Clock;
import util.LocalizedStrings;

public class HistoricalMarketEntryDetails extends DetailsBase<Entry> {

	/**
	 * The public constructor creates a new Clock. The package-level constructor lets a caller
	 * supply one, so the elapsed time can be checked against a fixed clock.
	 */
	private final Clock clock;

	public HistoricalMarketEntryDetails(
		GameClient client,
		AppContext context,
		GameData itemCache,
		PlayerState playerState,
		Callable<Entry> entryLoader
	) {
		this(client, context, itemCache, playerState, entryLoader, new Clock());
	}

	HistoricalMarketEntryDetails(
		GameClient client,
		AppContext context,
		GameData itemCache,
		PlayerState playerState,
		Callable<Entry> entryLoader,
		Clock clock
	) {
		super(client, context, itemCache, playerState, entryLoader);
		this.clock = clock;
	}

	@Override
	void fillContent(Entry entry) {

		Record record = entry.getRecord();
		new MarketRecordPanel(this, context, itemCache, playerState).addRows(record);

		Skin skin = context.getSkin();
		LocalizedStrings s = new LocalizedStrings(context, "HistoricalMarketEntryDetails");

		boolean buying   = record.getType() == Kind.BUY;
		String type     = s.get(buying ? "buy" : "sell");
		Label    typeLabel = new Label(type, skin, "small");
		typeLabel.setName("buySellLabel");
		addLabeledRow(new Label(s.get("type"), skin, "small"), typeLabel);

		boolean   own      = entry.isOwn();
		int       recordCount = record.getCount();
		int       negotiated = recordCount;
		// For the player's own entries, the count shown is the offered count minus the record
		// count. For example, 10 offered with a count of 4 shows 6. For other entries the record
		// count is shown as is.
		if (own) negotiated = MarketRules.getOfferedCount(record) - recordCount;
		Label negotiatedLabel = new Label(Long.toString(negotiated), skin, "small");
		negotiatedLabel.setName("countNegotiatedLabel");
		addLabeledRow(new Label(s.get("countNegotiated"), skin, "small"), negotiatedLabel);

		// The elapsed time is measured from the entry's update time to the clock's current time in
		// milliseconds.
		String deltaTime = TimeFormatter.formatElapsed(entry.getUpdatedAt(), clock.currentTimeMillis());
		Label deltaTimeLabel = new Label(deltaTime, skin, "small");
		deltaTimeLabel.setName("updatedLabel");
		addLabeledRow(new Label(s.get("updated"), skin, "small"), deltaTimeLabel);

		if (own) {
			Label ownerLabel = new Label(s.get("owner"), skin, "small");
			      ownerLabel = ActorTints.tintHighlight(ownerLabel);
			ownerLabel.setName("ownerLabel");
			addWideLabel(ownerLabel);
		}

	}

}
