/*
 * Shows a list of items as a grid of compact item cells, beside an "items" caption in a single
 * pair row.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import data.GameData;

import items.CellOptions;
import items.ItemCells;

import java.util.concurrent.Callable;

import proto.Items.Item;

import game.rules.PlayerState;

import util.LocalizedStrings;

public class EquipmentSetDetails extends DetailsBase<Array<Item>> {

	public EquipmentSetDetails(GameClient client, AppContext context, GameData itemCache, PlayerState playerState, Callable<Array<Item>> equipmentsLoader) {
		super(client, context, itemCache, playerState, equipmentsLoader);
	}

	@Override
	void fillContent(Array<Item> equips) {

		LocalizedStrings s = new LocalizedStrings(context, "EquipmentSetDetails");

		CellOptions opts = new CellOptions().setCompact(true);
		Table uiItems = new Table();
		uiItems.setName("equipmentsTable");

		// six item cells per row
		for (Item equip: equips) {
			uiItems.add(ItemCells.createCell(equip, client, playerState, context, itemCache, opts));
			// The child count is checked after each add, so a new row starts after the 6th, 12th
			// and later cells. An empty list gives an empty grid.
			if (uiItems.getChildren().size % 6 == 0) {
				uiItems.row();
			}
		}

		// The grid sits inside an outer table that expands to the right, so it hugs the right edge
		// of the pair's value cell.
		Table wrap = new Table();
		wrap
			.add(uiItems)
			.expandX().right();

		addPair(new Label(s.get("items"), context.getSkin(), "small"), wrap);

	}

}
