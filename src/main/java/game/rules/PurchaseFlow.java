/*
 * Implements BillingPort. The client is created on the first purchase, the result of b() is routed
 * to handleResult, and the outcome is reported through the caller's Callback.
 */
package game.rules;

import android.app.Activity;

import m2.b_2;
import m2.c_2;
import platform.BillingPort;

public class PurchaseFlow implements BillingPort {

    private final Activity activity;
    private c_2 billingClient;

    public PurchaseFlow(Activity activity) {
        this(activity, null);
    }

    /**
     * Lets a client be supplied. The public constructor passes null, so ensureClient builds one
     * from the activity.
     */
    PurchaseFlow(Activity activity, c_2 billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    private static void notifySuccess(BillingPort.Callback callback, j2.i_2 t) {
        callback.onSuccess();
    }

    private void handleResult(BillingPort.Callback callback, j2.i_2 t) {
        // When q() is false the callback gets onFailure and nothing else runs. Otherwise m() is
        // cast to b_2 and passed to a() with the activity, and notifySuccess is registered on the
        // result through b().
        if (!t.q()) {
            callback.onFailure();

            return;
        }

        b_2 purchase = (b_2) t.m();

        billingClient.a(activity, purchase)
                .b(task -> notifySuccess(callback, task));
    }

    private void ensureClient() {
        if (billingClient == null) {
            billingClient = m2.d_2.a(activity);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void purchase(Callback callback) {
        ensureClient();

        billingClient.b()
            .b(task -> handleResult(callback, task));
    }

}
