package game.rules;

/** Sprites fetched from an atlas by name. */
public enum SpriteKey {
    ENERGY_DARK("energy_dark"),
    ENERGY_LIGHT("energy_light"),
    ENERGY_NATURE("energy_nature"),
    GLOW("glow"),
    WORLD("world"),
    GUILD_EMBLEM("guild_emblem"),
    GUIDING_ARROW("guiding_arrow"),
    TARGET_POSITION("target_position"),
    UNDERWATER("underwater"),
    SHAPE("shape");

    private final String key;

    SpriteKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String key() {
        return getKey();
    }
}
