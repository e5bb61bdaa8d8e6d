/*
 * Holds offered gear as values that never change: a rarity, a pricing that carries a base price,
 * and a separate base value, each set once in its constructor.
 */
package gear;

import loot.Loot.RarityInfo.Rarity;

public class GearData {
    public static class Pricing {
        private final int basePrice;

        public Pricing(int basePrice) {
            this.basePrice = basePrice;
        }

        public int getBasePrice() {
            return basePrice;
        }
    }

    /** A piece of gear as offered: its rarity, price and base value. */
    public static class Gear {
        /**
         * The rarity and pricing are kept as passed, so a null given to the constructor comes back
         * unchanged from its getter.
         */
        private final Rarity rarity;
        private final Pricing pricing;
        private final int baseValue;

        public Gear(Rarity rarity, Pricing pricing, int baseValue) {
            this.rarity = rarity;
            this.pricing = pricing;
            this.baseValue = baseValue;
        }

        public Rarity getRarity() {
            return rarity;
        }

        public Pricing getPricing() {
            return pricing;
        }

        public int getBaseValue() {
            return baseValue;
        }
    }
}
