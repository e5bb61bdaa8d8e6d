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

  interface ConsentFormCallback {

    /**
     * Called once the consent form has been closed.
     */
    void onConsentFormDismissed();
  }

  /**
   * 同意信息监听器的回调。
   */
  interface ConsentInfoCallback {

    void onConsentInfoUpdated(@RecentlyNonNull ConsentError consentInfo);
  }

  /**
   * 更新用户的同意信息。
   */
  void requestUpdate(@RecentlyNonNull Activity activity,
                     @RecentlyNonNull ConsentRequest consentRequest,
                     @RecentlyNonNull ConsentFormCallback consentFormCallback,
                     @RecentlyNonNull ConsentInfoCallback consentInfoCallback);

  /**
   * 重置同意状态。
   */
  void reset();
}
