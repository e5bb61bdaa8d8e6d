/*
 * Reads the player's settings from a libGDX Preferences store, each under a fixed key, with a
 * default used when the key is absent. Only the two viewport sizes are ever written here, each
 * stored as a width key and a height key and flushed at once. Every read goes back to the
 * preferences, so nothing is cached.
 */
package game.rules;

import com.badlogic.gdx.Preferences;

import app.layout.RegionSizer;
import util.Locale;

/** The player's settings, kept in libGDX preferences. */
public class PlayerState {
    private final Preferences preferences;

    public PlayerState(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean isIgnoringLimits() {
        // A setting whose key is missing falls back to the default in its call. Most display
        // options default to on, while ignoring limits, compact mode, full map, reversed names,
        // small icons and all companion bars default to off.
        return preferences.getBoolean("ignoreLimits", false);
    }

    public boolean isCompactMode() {
        return preferences.getBoolean("compactMode", false);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration", true);
    }

    public Locale getLocale() {
        // Stores the enum constant's name; a stored name that matches no constant makes valueOf
        // throw.
        return Locale.valueOf(preferences.getString("locale", Locale.ENGLISH.name()));
    }

    /** The main viewport's size, or null when none is stored yet. */
    public RegionSizer getMainResolution() {
        return getResolution("main");
    }

    public void setMainResolution(RegionSizer size) {
        setResolution("main", size);
    }

    /** The UI viewport's size, or null when none is stored yet. */
    public RegionSizer getUiResolution() {
        return getResolution("ui");
    }

    public void setUiResolution(RegionSizer size) {
        setResolution("ui", size);
    }

    private RegionSizer getResolution(String name) {
        // Only the width key decides whether a size exists; if the height key is missing, it then
        // reads as 0.
        if (!preferences.contains(name + "Width"))
            return null;
        return RegionSizer.of(preferences.getFloat(name + "Width"), preferences.getFloat(name + "Height"));
    }

    private void setResolution(String name, RegionSizer size) {
        // Writes mainWidth and mainHeight, or uiWidth and uiHeight, and flushes so the size is
        // kept.
        preferences.putFloat(name + "Width", size.width()).putFloat(name + "Height", size.height()).flush();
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

    public boolean isCooldownDisplayEnabled() {
        return preferences.getBoolean("cooldownDisplay", true);
    }

    /** How dark the view is veiled, 0 to 1. */
    public float getDarkness() {
        // Defaults to 0, which means no veil.
        return preferences.getFloat("darkness", 0f);
    }

    public boolean isSmallIconsEnabled() {
        return preferences.getBoolean("smallIcons", false);
    }

    public boolean lightingEnabled() {
        return preferences.getBoolean("lighting", true);
    }

    /** Other players' companions show their health bars too. */
    public boolean showAllCompanionBars() {
        return preferences.getBoolean("allCompanionBars", false);
    }

    public boolean isHeroHighlightEnabled() {
        return preferences.getBoolean("heroHighlight", true);
    }
}
