package app.consent;

import app.consent.internal.ConsentComponents;
import app.consent.internal.FormLoader;
import app.consent.internal.FormPresenter;
import app.consent.internal.ThreadCheck;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

/**
 * Consent tools: the consent manager and the consent form.
 */
public final class ConsentHelper {

  /**
   * Receives the consent form once it has loaded.
   */
  public interface OnFormLoadListener {
    void onFormLoaded(@RecentlyNonNull ConsentDialog form);
  }
  
  public interface OnFormLoadFailureListener {
    void onFormLoadFailed(@RecentlyNonNull ConsentError error);
  }

  /**
   * Returns the {@link ConsentManager}.
   */
  @RecentlyNonNull
  public static ConsentManager getConsentManager(@RecentlyNonNull Context context) {
    return ConsentComponents.of(context).consentManager();
  }

  /**
   * Gathers the user's consent.
   */
  public static void gatherConsent(@RecentlyNonNull Activity activity,
      @RecentlyNonNull ConsentDialog.DismissListener listener) {
    // Ads can already be requested, so no form is loaded and the listener gets null as its error.
    if (ConsentComponents.of(activity).consentManager().canRequestAds()) {
      listener.onDismissed(null); // calls back at once when ads can already be requested
      return;
    }
    // Otherwise loads the consent form
    FormLoader formLoader = ConsentComponents.of(activity).formLoader();
    // Loading must start on the main thread; the check runs before load is called.
    ThreadCheck.assertMainThread();
    // The presenter shows the loaded form, and a load failure goes straight to the same listener.
    formLoader.load(new FormPresenter(activity, listener), listener::onDismissed);
  }
}
