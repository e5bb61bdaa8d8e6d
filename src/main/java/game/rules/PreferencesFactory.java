/*
 * Opens the libGDX Preferences store for the signed-in account and wraps it in a PlayerState.
 * Stores are opened only through the loader: the public constructor uses Gdx.app.getPreferences,
 * while the package-private one accepts any PreferenceLoader.
 */
package game.rules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import config.Environment;
import session.Session;

public class PreferencesFactory {
    private final PreferenceLoader loader;

    public PreferencesFactory() {
        this(PreferencesFactory::openPreferences);
    }

    private String serverSuffix(Environment environment) {
        if (environment.isTestServer()) {
            return "-test-server";
        }

        if (environment.isDevServer()) {
            return "-dev-server";
        }

        return "";
    }

    private static Preferences openPreferences(String name) {
        return Gdx.app.getPreferences(name);
    }

    public PlayerState createStore(Session session, Environment environment) {
        String username = session.getAccount().getUsername();
        String fallbackPrefsName = "kakele" + serverSuffix(environment);
        // The account's username names the store. Only when the username is null is a fixed base
        // name used, with the server suffix appended; the test server takes precedence over the
        // dev server.
        String prefsName = username == null ? fallbackPrefsName : username;
        return new PlayerState(loader.load(prefsName));
    }

    PreferencesFactory(PreferenceLoader loader) {
        this.loader = loader;
    }

    interface PreferenceLoader {
        Preferences load(String name);
    }
}
