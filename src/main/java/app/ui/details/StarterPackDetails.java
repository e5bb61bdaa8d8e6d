/*
 * Shows a starter pack as one wide item label. StarterPackRules gives the item id and the count,
 * the item definition is looked up in the item data, and ItemLabelFactory builds the label.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import data.GameData;

import java.util.concurrent.Callable;

import game.rules.PlayerState;
import rules.StarterPackRules;

import store.StoreProtos.Offer.Pack;

import ui.ItemLabelFactory;

public class StarterPackDetails extends DetailsBase<Pack> {

	public StarterPackDetails(GameClient client, AppContext context, GameData itemCache, PlayerState playerState, Callable<Pack> loader) {
		super(client, context, itemCache, playerState, loader);
	}

	@Override
	void fillContent(Pack pack) {
		ItemLabelFactory itemLabel = new ItemLabelFactory(client, context, playerState, itemCache);
		// The definition is found by the pack's item id, and the count from StarterPackRules is
		// shown with it.
		Label label = itemLabel.create(itemCache.getDefinitions().getItems().getItem(StarterPackRules.getItemId(pack)), StarterPackRules.getCount(pack));
		label.setName("starterPackLabel");
		addWideLabel(label);
	}

}
