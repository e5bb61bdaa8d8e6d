// Stand-in for gdx-pay's Google Play purchase manager (not served on Maven Central): built on an
// Activity, it makes the flow parameters for a product; subclasses add to them.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f_2;

public class PurchaseManagerGoogleBilling {
    protected final Activity activity;

    public PurchaseManagerGoogleBilling(Activity activity) {
        this.activity = activity;
    }

    protected c_2.a_2 getBillingFlowParams(f_2 skuDetails) {
        return new c_2.a_2(skuDetails);
    }
}
