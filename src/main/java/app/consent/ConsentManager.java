package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * Manages the user's consent information.
 */
public interface ConsentManager {

  /**
   * When true, ConsentHelper.gatherConsent skips loading the form and calls back with null.
   */
  boolean canRequestAds();
  /**
   * Consent status.
   */
  enum ConsentStatus {

    @RecentlyNonNull
    UNKNOWN,

    @RecentlyNonNull
    NOT_REQUIRED,

    @RecentlyNonNull
    REQUIRED
  }

  interface UpdateSuccessCallback {

    /**
     * Called once the consent information has been updated.
     */
    void onConsentInfoUpdated();
  }

  /**
   * Called when the consent information could not be updated.
   */
  interface UpdateFailureCallback {

    void onConsentInfoUpdateFailed(@RecentlyNonNull ConsentError error);
  }

  /**
   * Updates the user's consent information.
   */
  void requestUpdate(@RecentlyNonNull Activity activity,
                     @RecentlyNonNull ConsentRequest consentRequest,
                     @RecentlyNonNull UpdateSuccessCallback successCallback,
                     @RecentlyNonNull UpdateFailureCallback failureCallback);

  /**
   * Resets the consent status.
   */
  void reset();
}
