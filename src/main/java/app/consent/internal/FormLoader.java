/*
 * Turns the consent manager's last successful request into a ConsentDialog, taking the form
 * content from ConsentServer. Without a prior successful requestUpdate it reports a failure
 * instead.
 */
package app.consent.internal;

import app.consent.ConsentDialog;
import app.consent.ConsentError;
import app.consent.ConsentHelper;
import app.consent.ConsentRequest;

import consent.server.ConsentServer;

/**
 * Loads the consent form for the request that last updated the consent information.
 */
public final class FormLoader {

  private final StoredConsentManager consentManager;

  FormLoader(StoredConsentManager consentManager) {
    this.consentManager = consentManager;
  }

  public void load(ConsentHelper.OnFormLoadListener onLoaded, ConsentHelper.OnFormLoadFailureListener onFailed) {
    ConsentRequest request = consentManager.lastRequest();
    // lastRequest is null until an update succeeds and becomes null again after reset, so
    // requestUpdate must succeed before a form can load.
    if (request == null) {
      onFailed.onFormLoadFailed(new ConsentError("No consent information: call requestUpdate first"));
      return;
    }
    // Loading is synchronous: onLoaded runs before load returns.
    onLoaded.onFormLoaded(new ConsentDialog(ConsentServer.formContent(request)));
  }
}
