package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;

import app.AppContext;
import atlas.SpriteAtlas;
import data.GameData;
import game.rules.GdxTest;
import game.rules.PlayerState;

/** The app context with its skin, the player's settings, and game data whose item atlas holds items 1 to 3. */
public abstract class UiTest extends GdxTest {
    protected static AppContext app;
    protected static PlayerState state;

    @BeforeClass
    public static void startUi() {
        if (app != null)
            return;
        app = new AppContext();
        state = new PlayerState(Gdx.app.getPreferences("uiTest"));
    }

    protected static GameData gameData() {
        TextureAtlas atlas = new TextureAtlas();
        Texture texture = new Texture(new Pixmap(8, 8, Pixmap.Format.RGBA8888));
        for (int id = 1; id <= 3; id++)
            atlas.addRegion(Integer.toString(id), new TextureRegion(texture));
        GameData data = new GameData();
        data.getAssets().setAtlas(new SpriteAtlas(atlas));
        return data;
    }

    /** The text of the label of that name, or null when there is none. */
    protected static String text(Group group, String name) {
        Label label = group.findActor(name);
        return label == null ? null : label.getText().toString();
    }
}
