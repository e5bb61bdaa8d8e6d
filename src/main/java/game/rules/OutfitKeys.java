/*
 * Builds outfit keys from the id, with "_evolved" appended for evolved outfits: 12 gives "12", and
 * 12 evolved gives "12_evolved".
 */
package game.rules;

import proto.Wardrobe.Outfits.OutfitEntry;

public class OutfitKeys {

    public static String buildOutfitKey(int outfitId, boolean isEvolved) {
        return outfitId + (isEvolved ? "_evolved" : "");
    }

    public static String getOutfitKey(OutfitEntry look) {
        return buildOutfitKey(look.getOutfitId(), look.isEvolved());
    }
}
