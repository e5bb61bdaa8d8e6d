package game.rules;

/** Sprites fetched from an atlas by name. */
public enum SpriteKey {
    ENERGY_DARK("energy_dark"),
    ENERGY_LIGHT("energy_light"),
    ENERGY_NATURE("energy_nature");

    private final String key;

    SpriteKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
