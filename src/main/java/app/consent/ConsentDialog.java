/*
 * Shows the consent content as a plain Android alert with a single OK button. show builds and
 * displays the alert. The dismiss listener always gets null when the dialog closes, whatever
 * closed it.
 */
package app.consent;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * A loaded consent form, shown over an activity.
 */
public class ConsentDialog {

  /**
   * Gets null once the form has been dismissed, or the error that kept it from showing.
   */
  public interface DismissListener {
    void onDismissed(@RecentlyNullable ConsentError error);
  }

  private final String content;

  public ConsentDialog(@RecentlyNonNull String content) {
    this.content = content;
  }

  /**
   * Shows the consent form.
   */
  public void show(@RecentlyNonNull Activity activity, @RecentlyNonNull DismissListener listener) {
    // With a null click listener, OK simply closes the dialog, which then triggers the dismiss
    // listener.
    new AlertDialog.Builder(activity)
        .setMessage(content)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener(dialog -> listener.onDismissed(null))
        .show();
  }
}
