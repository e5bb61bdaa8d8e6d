/*
 * Builds labels naming an item in the player's locale, read at each call so that a language change
 * shows in later labels.
 */
package ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.AppContext;
import client.GameClient;
import data.GameData;
import definition.DefinitionProto.ItemDefinition;
import game.rules.Bundles;
import game.rules.PlayerState;

/** Labels naming an item with its count, in the player's language. */
public class ItemLabelFactory {
    private final AppContext context;
    private final PlayerState playerState;

    public ItemLabelFactory(GameClient client, AppContext context, PlayerState playerState, GameData data) {
        this.context = context;
        this.playerState = playerState;
    }

    /** "3x Name"; a count of one shows the name alone. */
    public Label create(ItemDefinition item, int count) {
        String name = Bundles.localize(playerState.getLocale(), item.getNameKey());
        // Only counts above one get the prefix: 2 gives "2x Name", while 1, 0 or a negative count
        // shows the bare name.
        return new Label(count > 1 ? count + "x " + name : name, context.getSkin(), "small");
    }
}
