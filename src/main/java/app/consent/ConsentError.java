/*
 * An immutable message handed to consent callbacks; in those callbacks a null error stands for
 * success.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * Why consent information could not be updated or the consent form could not be loaded.
 */
public class ConsentError {

  private final String message;

  public ConsentError(@RecentlyNonNull String message) {
    this.message = message;
  }

  @RecentlyNonNull
  public String getMessage() {
    return message;
  }
}
