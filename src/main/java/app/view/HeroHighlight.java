/*
 * A stateless check combining one player setting with the hero's premium flag.
 */
package app.view;

import game.entity.Hero;
import game.rules.PlayerState;

public class HeroHighlight {
    /** Premium heroes' outfits glow while the setting is on. */
    public static boolean applies(Hero hero, PlayerState settings) {
        return settings.isHeroHighlightEnabled() && hero.isPremium();
    }
}
