/*
 * Pairs an outfit description with a special-look description as plain immutable holders.
 * OutfitDrawer reads the Outfit's layers and effect id and the Special's sprite name.
 */
package app.lookdefs;

import com.badlogic.gdx.utils.Array;

import app.defs.LayerDefs.LayerDef;

/** A look's definition: an outfit look, or a special look. */
public class LookDef {
    private final Outfit outfit;
    private final Special special;

    public LookDef(Outfit outfit, Special special) {
        this.outfit = outfit;
        this.special = special;
    }

    public Outfit outfit() {
        return outfit;
    }

    public Special special() {
        return special;
    }

    /** The layers of an outfit, and the tile effect drawn over it (0 for none). */
    public static class Outfit {
        private final Array<LayerDef> layers;
        private final int effectId;

        public Outfit(int effectId, LayerDef... layers) {
            // Array.with builds the libGDX array from the varargs, so passing no layers gives an
            // empty array and the outfit then draws only its effect.
            this.layers = Array.with(layers);
            this.effectId = effectId;
        }

        public Array<LayerDef> layers() {
            return layers;
        }

        public int effectId() {
            return effectId;
        }
    }

    /** A special look's sprite. */
    public static class Special {
        /**
         * The name looked up in the atlas by OutfitDrawer.drawSpecial.
         */
        private final String sprite;

        public Special(String sprite) {
            this.sprite = sprite;
        }

        public String sprite() {
            return sprite;
        }
    }
}
