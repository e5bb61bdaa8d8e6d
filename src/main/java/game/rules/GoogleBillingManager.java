/*
 * Wraps the gdx-pay Google Billing purchase manager so that each billing flow carries the payload
 * last passed to setPayload, which is handed to the builder's b method. Call setPayload before
 * starting a purchase.
 */
package game.rules;

import android.app.Activity;

import billing.PayloadSetter;

import com.android.billingclient.api.c_2;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

public class GoogleBillingManager extends PurchaseManagerGoogleBilling implements PayloadSetter {
    private String payload;

    public GoogleBillingManager(Activity context) {
        super(context);
    }

    @Override
    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    protected c_2.a_2 getBillingFlowParams(com.android.billingclient.api.f_2 skuDetails) {
        return super.getBillingFlowParams(skuDetails).b(payload);
    }
}
