/*
 * Starts the game on Android. onCreate builds the analytics, billing and purchase objects, then
 * asks the consent manager to refresh consent information. A successful refresh goes on to gather
 * consent through the form. Every path ends in onConsentGathered, which logs the outcome as an
 * analytics event.
 */
package app;

import android.app.Activity;
import android.os.Bundle;

import app.consent.ConsentError;
import app.consent.ConsentHelper;
import app.consent.ConsentRequest;

import game.rules.AnalyticsTracker;
import game.rules.GoogleBillingManager;
import game.rules.PurchaseFlow;

/**
 * The Android start: creates the analytics tracker, the billing manager and the purchase flow,
 * then updates the user's consent and gathers it.
 */
public class AndroidLauncher extends Activity {

    AnalyticsTracker analytics;
    GoogleBillingManager billingManager;
    PurchaseFlow purchaseFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new AnalyticsTracker(getApplication());
        billingManager = new GoogleBillingManager(this);
        purchaseFlow = new PurchaseFlow(this);
        // The same handler is both the update-failure callback and the end of form gathering, so a
        // failed update skips the form and is logged as consent_failed.
        ConsentHelper.getConsentManager(this).requestUpdate(this, new ConsentRequest.Builder().build(),
                () -> ConsentHelper.gatherConsent(this, this::onConsentGathered), this::onConsentGathered);
    }

    private void onConsentGathered(ConsentError error) {
        // A null error means success; the logged count is always 1 and the bundle is empty.
        analytics.logEvent(error == null ? "consent_gathered" : "consent_failed", 1, new Bundle());
    }
}
