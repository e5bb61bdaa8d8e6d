/*
 * Holds one outfit entry, its outfit id and whether it is evolved, both set once in the
 * constructor and read through getters.
 */
package proto;

public class Wardrobe {
    public static class Outfits {
        public static class OutfitEntry {
            private final int outfitId;
            private final boolean evolved;

            public OutfitEntry(int outfitId, boolean evolved) {
                this.outfitId = outfitId;
                this.evolved = evolved;
            }

            public int getOutfitId() {
                return outfitId;
            }

            public boolean isEvolved() {
                return evolved;
            }
        }
    }
}
