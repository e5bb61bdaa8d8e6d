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

    public boolean showScreenEffects() {
        return preferences.getBoolean("screenEffects", true);
    }

    /** Screen effects cover the whole map, covered tiles too, once their time is over. */
    public boolean fullMap() {
        return preferences.getBoolean("fullMap", false);
    }

    public boolean pulseOwnGlow() {
        return preferences.getBoolean("pulseOwnGlow", true);
    }

    /** Names are written right to left. */
    public boolean reverseNames() {
        return preferences.getBoolean("reverseNames", false);
    }

    public boolean showOwnMarker() {
        return preferences.getBoolean("ownMarker", true);
    }

    public boolean isGuideEnabled() {
        return preferences.getBoolean("guide", true);
    }

    public boolean isRoofFadeEnabled() {
        return preferences.getBoolean("roofFade", true);
    }
}
