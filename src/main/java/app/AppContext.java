/*
 * An AssetManager that also loads the UI skin lazily, the first time getSkin is called.
 */
package app;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** The application's assets. */
public class AppContext extends AssetManager {
    private static final String SKIN = "skin/uiskin.json";

    /** The UI skin, loaded on first use. */
    public Skin getSkin() {
        if (!isLoaded(SKIN, Skin.class)) {
            load(SKIN, Skin.class);
            // Blocks until the skin has loaded, so the get below never meets an asset that is
            // still queued.
            finishLoadingAsset(SKIN);
        }
        return get(SKIN, Skin.class);
    }
}
