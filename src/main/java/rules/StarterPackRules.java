/*
 * Reads a starter pack's item id and count straight from the pack.
 */
package rules;

import store.StoreProtos.Offer.Pack;

public class StarterPackRules {
    public static int getItemId(Pack pack) {
        return pack.getItemId();
    }

    public static int getCount(Pack pack) {
        return pack.getCount();
    }
}
