package app;

import com.badlogic.gdx.assets.AssetManager;

/** The application's assets. */
public class AppContext extends AssetManager {
}
