// Stand-in for Play Billing's flow parameters (com.android.billingclient.api.c_2) and their builder a_2:
// the product and the payload a purchase flow is launched with.
package com.android.billingclient.api;

public class c_2 {
    private c_2() {
    }

    public static class a_2 {
        private final f_2 product;
        private String payload;

        public a_2(f_2 product) {
            this.product = product;
        }

        public a_2 b(String payload) {
            this.payload = payload;
            return this;
        }

        /** For tests only. */
        public String payload() {
            return payload;
        }
    }
}
