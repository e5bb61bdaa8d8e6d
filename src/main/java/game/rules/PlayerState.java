package game.rules;

import com.badlogic.gdx.Preferences;

/** The player's settings, kept in libGDX preferences. */
public class PlayerState {
    private final Preferences preferences;

    public PlayerState(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean isIgnoringLimits() {
        return preferences.getBoolean("ignoreLimits", false);
    }

    public boolean isCompactMode() {
        return preferences.getBoolean("compactMode", false);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration", true);
    }
}
