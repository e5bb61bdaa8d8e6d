/*
 * Holds outfit layer definitions: each LayerDef pairs a part number with a draw order, both fixed
 * at construction.
 */
package app.defs;

public class LayerDefs {
    /** A layer of an outfit look: which of the outfit's parts it draws, and when (lower first). */
    public static class LayerDef {
        private final int part;
        private final int drawOrder;

        public LayerDef(int part, int drawOrder) {
            this.part = part;
            this.drawOrder = drawOrder;
        }

        public int part() {
            return part;
        }

        public int drawOrder() {
            return drawOrder;
        }
    }
}
