/*
 * Keeps the game client and the item data for the details tables that need them. Everything else
 * goes to DetailsTable, which handles loading and layout.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import data.GameData;

import java.util.concurrent.Callable;

import game.rules.PlayerState;

public abstract class DetailsBase<M> extends DetailsTable<M> {

	protected final GameClient client;
	protected final GameData   itemCache;

	DetailsBase(GameClient client, AppContext context, GameData itemCache, PlayerState playerState, Callable<M> source) {
		super(context, playerState, source);
		this.client    = client;
		this.itemCache = itemCache;
	}

}
