// Stand-in for Play Billing's product details (com.android.billingclient.api.f_2): the product's id.
package com.android.billingclient.api;

public class f_2 {
    private final String productId;

    public f_2(String productId) {
        this.productId = productId;
    }
}
