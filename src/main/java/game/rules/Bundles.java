package game.rules;

import java.util.MissingResourceException;

import util.LocalizedStrings;

public class Bundles {
    /** A key the bundle lacks shows as itself. */
    public static String get(LocalizedStrings bundle, String key) {
        try {
            return bundle.get(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
