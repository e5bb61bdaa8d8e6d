/*
 * Caches one set of consent objects for each application context. of() returns the cached set
 * while the application context stays the same, and builds a new set when it changes. The form
 * loader is given this set's consent manager, so it reads that manager's last request.
 */
package app.consent.internal;

import app.consent.ConsentManager;

import android.content.Context;

/**
 * Holds the application's one consent manager and form loader.
 */
public final class ConsentComponents {

  private static ConsentComponents current;

  private final Context application;
  private final StoredConsentManager consentManager;
  private final FormLoader formLoader;

  private ConsentComponents(Context application) {
    this.application = application;
    this.consentManager = new StoredConsentManager(application);
    this.formLoader = new FormLoader(consentManager);
  }

  public static synchronized ConsentComponents of(Context context) {
    // Keying on the application context keeps any activity out of the static field.
    Context application = context.getApplicationContext();
    // Compared by identity; a different application context replaces the cached manager, and its
    // remembered request is lost with it.
    if (current == null || current.application != application) {
      current = new ConsentComponents(application);
    }
    return current;
  }

  public ConsentManager consentManager() {
    return consentManager;
  }

  public FormLoader formLoader() {
    return formLoader;
  }
}
