/*
 * Picks the variant of each sprite layer that matches a stance: outfit overlay, base and shadow
 * atlases, addon overlays, skin sprites and appearance parts. Every selector uses the same
 * mapping. STANDING_MOUNTED gives the mounted variant, ATTACKING gives the attacking one, and
 * STANDING and WALKING both give the default.
 */
package game.rules;

import cosmetic.Addons.Addon;
import cosmetic.Appearances.Appearance;
import cosmetic.Skins.Skin;
import atlas.SpriteAtlas;
import render.SpriteSource;
import shared.Sprites;

public class StanceSelector {

    /**
     * WALKING has no case in any selector here, so it draws exactly like STANDING.
     */
    public enum Stance {
        STANDING,
        STANDING_MOUNTED,
        WALKING,
        ATTACKING
    }

    public static SpriteAtlas selectOverlaySprite(Stance stance, SpriteSource outfit) {
        return switch (stance) {
            case STANDING_MOUNTED -> outfit.getOverlayMounted();
            case ATTACKING -> outfit.getOverlayAttacking();
            default -> outfit.getOverlayDefault();
        };
    }

    /**
     * Reads the overlay from the addon itself rather than from the outfit's SpriteSource.
     */
    public static Sprites.Overlay selectSlotPart(Stance stance, Addon addon) {
        return switch (stance) {
            case STANDING_MOUNTED -> addon.getMountedOverlay();
            case ATTACKING -> addon.getAttackingOverlay();
            default -> addon.getDefaultOverlay();
        };
    }

    public static Sprites.Sprite selectDisplayLook(Stance stance, Skin skin) {
        return switch (stance) {
            case STANDING_MOUNTED -> skin.getMountedSprite();
            case ATTACKING -> skin.getAttackingSprite();
            default -> skin.getDefaultSprite();
        };
    }

    /**
     * The overlay, base and shadow selectors all read the same SpriteSource, so one stance yields
     * three matching layers of one outfit.
     */
    public static SpriteAtlas selectBaseSprite(Stance stance, SpriteSource outfit) {
        return switch (stance) {
            case STANDING_MOUNTED -> outfit.getMounted();
            case ATTACKING -> outfit.getAttacking();
            default -> outfit.getDefault();
        };
    }

    public static SpriteAtlas selectShadowSprite(Stance stance, SpriteSource outfit) {
        return switch (stance) {
            case STANDING_MOUNTED -> outfit.getShadowMounted();
            case ATTACKING -> outfit.getShadowAttacking();
            default -> outfit.getShadowDefault();
        };
    }

    /**
     * Attacking and mounted stances each get their own part, and every other stance falls back to
     * the default part.
     */
    public static Sprites.Part selectMountPart(Stance stance, Appearance appearance) {
        return switch (stance) {
            case STANDING_MOUNTED -> appearance.getMountedPart();
            case ATTACKING -> appearance.getAttackingPart();
            default -> appearance.getDefaultPart();
        };
    }
}
