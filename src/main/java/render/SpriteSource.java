/*
 * Hands out an outfit's nine sprite atlases by fixed index: 0 to 2 for the body, 3 to 5 for the
 * overlay and 6 to 8 for the shadow. Each group of three is ordered default, mounted, attacking.
 */
package render;

import atlas.SpriteAtlas;

/** The sprites of one outfit: body, overlay and shadow, each by stance variant. */
public class SpriteSource {
    private final SpriteAtlas[] atlases;

    /** Nine atlases: body, overlay, shadow; each default, mounted, attacking. */
    public SpriteSource(SpriteAtlas... atlases) {
        // The array is kept as given; with fewer than nine atlases, the higher getters throw
        // ArrayIndexOutOfBoundsException.
        this.atlases = atlases;
    }

    public SpriteAtlas getDefault() {
        return atlases[0];
    }

    public SpriteAtlas getMounted() {
        return atlases[1];
    }

    public SpriteAtlas getAttacking() {
        return atlases[2];
    }

    public SpriteAtlas getOverlayDefault() {
        return atlases[3];
    }

    public SpriteAtlas getOverlayMounted() {
        return atlases[4];
    }

    public SpriteAtlas getOverlayAttacking() {
        return atlases[5];
    }

    public SpriteAtlas getShadowDefault() {
        return atlases[6];
    }

    public SpriteAtlas getShadowMounted() {
        return atlases[7];
    }

    public SpriteAtlas getShadowAttacking() {
        return atlases[8];
    }
}
