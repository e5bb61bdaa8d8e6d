/*
 * A ConsentManager that asks ConsentServer for a status and saves the status name in the private
 * consent shared preferences. requestUpdate stores the status and the request before calling back,
 * so a FormLoader can read lastRequest afterwards. canRequestAds reads the stored name back, and
 * reset clears both the stored name and the request.
 */
package app.consent.internal;

import app.consent.ConsentError;
import app.consent.ConsentManager;
import app.consent.ConsentRequest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import consent.server.ConsentServer;

/**
 * The app's {@link ConsentManager}: keeps the consent status in the app's shared preferences.
 */
final class StoredConsentManager implements ConsentManager {

  /**
   * Preferences key under which a ConsentStatus name is stored.
   */
  private static final String STATUS = "status";

  private final SharedPreferences preferences;
  /** The request of the last successful update, which the form is loaded for; null until then. */
  private ConsentRequest lastRequest;

  StoredConsentManager(Context context) {
    this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
  }

  ConsentRequest lastRequest() {
    return lastRequest;
  }

  @Override
  public boolean canRequestAds() {
    // With nothing stored the status reads as UNKNOWN, so ads are allowed only after a successful
    // update has returned NOT_REQUIRED.
    return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()))
        == ConsentStatus.NOT_REQUIRED;
  }

  @Override
  public void requestUpdate(Activity activity, ConsentRequest consentRequest,
      UpdateSuccessCallback successCallback, UpdateFailureCallback failureCallback) {
    ConsentStatus status;
    try {
      status = ConsentServer.consentStatus(consentRequest);
    } catch (IllegalArgumentException e) {
      failureCallback.onConsentInfoUpdateFailed(new ConsentError(e.getMessage()));
      return;
    }
    // apply writes to disk in the background, but the in-memory preferences hold the new value at
    // once, so canRequestAds called from the callback already sees it.
    preferences.edit().putString(STATUS, status.name()).apply();
    // Set before the success callback runs, because that callback may load the form, and loading
    // reads lastRequest.
    lastRequest = consentRequest;
    successCallback.onConsentInfoUpdated();
  }

  @Override
  public void reset() {
    // clear removes every key in the consent preferences, not only the status.
    preferences.edit().clear().apply();
    lastRequest = null;
  }
}
