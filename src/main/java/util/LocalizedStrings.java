/*
 * On construction, loads the bundle synchronously if the asset manager lacks it, blocking until it
 * is done, then keeps the loaded instance; get looks a key up in that bundle.
 */
package util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.I18NBundle;

/** The strings of one bundle, i18n/{name}, loaded through the asset manager on first use. */
public class LocalizedStrings {
    private final I18NBundle bundle;

    public LocalizedStrings(AssetManager assets, String name) {
        String path = "i18n/" + name;
        if (!assets.isLoaded(path, I18NBundle.class)) {
            assets.load(path, I18NBundle.class);
            assets.finishLoadingAsset(path);
        }
        bundle = assets.get(path, I18NBundle.class);
    }

    public String get(String key) {
        return bundle.get(key);
    }
}
