/*
 * Connects loading to display: used as the load listener, it shows the loaded form over the stored
 * activity and passes the dismissal on to the stored listener.
 */
package app.consent.internal;

import app.consent.ConsentDialog;
import app.consent.ConsentHelper;

import android.app.Activity;

/**
 * Shows a loaded consent form over the activity that asked for it.
 */
public final class FormPresenter implements ConsentHelper.OnFormLoadListener {

  private final Activity activity;
  private final ConsentDialog.DismissListener listener;

  public FormPresenter(Activity activity, ConsentDialog.DismissListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onFormLoaded(ConsentDialog form) {
    form.show(activity, listener);
  }
}
