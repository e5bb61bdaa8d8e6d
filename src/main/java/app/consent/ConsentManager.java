package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * 消息管理器
 */
public interface ConsentManager {

  /**
   * When true, ConsentHelper.gatherConsent skips loading the form and calls back with null.
   */
  boolean canRequestAds();
  /**
   * 同意状态。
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
   * 更新用户的同意信息。
   */
  void requestUpdate(@RecentlyNonNull Activity activity,
                     @RecentlyNonNull ConsentRequest consentRequest,
                     @RecentlyNonNull UpdateSuccessCallback successCallback,
                     @RecentlyNonNull UpdateFailureCallback failureCallback);

  /**
   * 重置同意状态。
   */
  void reset();
}
