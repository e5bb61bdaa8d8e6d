/*
 * Shows a storyline stage as two wide labels: a fixed "storyline" heading from the localized
 * strings, and the stage title in the player's language.
 */
package app.ui.details;

import app.AppContext;

import client.GameClient;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import data.GameData;

import java.util.concurrent.Callable;

import game.rules.Bundles;
import game.rules.PlayerState;

import story.Storyline.Chapter.Stage;

import util.Locale;
import util.LocalizedStrings;

public class StorylineDetails extends DetailsBase<Stage> {

	public StorylineDetails(GameClient client, AppContext context, GameData itemCache, PlayerState playerState, Callable<Stage> loader) {
		super(client, context, itemCache, playerState, loader);
	}

	@Override
	void fillContent(Stage stage) {

		Skin skin = context.getSkin();
		LocalizedStrings s = new LocalizedStrings(context, "StorylineStageDetails");

		addWideLabel(new Label(s.get("storyline"), skin, "small"));

		Locale locale = playerState.getLocale();
		// The title is a key resolved through Bundles for the player's locale, not through the
		// class's localized strings.
		String title = Bundles.localize(locale, stage.getTitle());
		Label titleLabel = new Label(title, context.getSkin(), "small");
		titleLabel.setName("titleLabel");
		addWideLabel(titleLabel);

	}

}
