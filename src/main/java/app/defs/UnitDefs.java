/*
 * Maps unit type ids to UnitDef bodies by extending libGDX's IntMap, so a lookup is a plain get.
 * Each UnitDef fixes its sprite id, packed colour and transform requirements at construction. Its
 * four offsets are mutable vectors that callers fill in place.
 */
package app.defs;

import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;

import requirement.RequirementProto.Requirement;

/** The unit bodies of heroes, by unit type. */
public class UnitDefs extends IntMap<UnitDefs.UnitDef> {
    /**
     * A unit body: its sprite in the units atlas, its colour (RGBA8888), the requirements of its
     * transformed form and where its body and addon sprites are moved in each form.
     */
    public static class UnitDef {
        private final int spriteId;
        /**
         * A single int in RGBA8888 layout, the form that libGDX's Color(int) constructor reads.
         */
        private final int color;
        private final List<Requirement> transformRequirements;
        /**
         * The offset vectors start at zero and are returned directly, so a caller that sets one
         * changes this definition for every later reader.
         */
        private final Vector2 bodyOffset = new Vector2();
        private final Vector2 transformedBodyOffset = new Vector2();
        private final Vector2 addonOffset = new Vector2();
        private final Vector2 transformedAddonOffset = new Vector2();

        public UnitDef(int spriteId, int color, List<Requirement> transformRequirements) {
            this.spriteId = spriteId;
            this.color = color;
            this.transformRequirements = transformRequirements;
        }

        public int spriteId() {
            return spriteId;
        }

        public int color() {
            return color;
        }

        /**
         * Returns the stored list itself, so changes made through it reach this definition.
         */
        public List<Requirement> transformRequirements() {
            return transformRequirements;
        }

        public Vector2 bodyOffset() {
            return bodyOffset;
        }

        public Vector2 transformedBodyOffset() {
            return transformedBodyOffset;
        }

        public Vector2 addonOffset() {
            return addonOffset;
        }

        public Vector2 transformedAddonOffset() {
            return transformedAddonOffset;
        }
    }
}
