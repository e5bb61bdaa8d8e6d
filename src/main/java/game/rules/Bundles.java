/*
 * Looks up content text by language. Each language's bundle is loaded from i18n/Content the first
 * time it is asked for, then kept in an EnumMap for later calls.
 */
package game.rules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.EnumMap;
import java.util.Map;

import util.Locale;
import util.LocalizedStrings;

/** Bundle text: the game content's text (names of addons, rewards, monsters, stages) in each language, i18n/Content. */
public class Bundles {
    private static final Map<Locale, I18NBundle> bundles = new EnumMap<>(Locale.class);

    public static String localize(Locale locale, String key) {
        return bundles.computeIfAbsent(locale, l -> I18NBundle.createBundle(Gdx.files.internal("i18n/Content"),
                java.util.Locale.forLanguageTag(switch (l) {
                    case PORTUGUESE -> "pt";
                    case SPANISH -> "es";
                    default -> "en";
                }))).get(key);
    }

    public static String get(LocalizedStrings bundle, String key) {
        return bundle.get(key);
    }
}
