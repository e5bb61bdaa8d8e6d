// Stand-in for the consent server and the consent form's content, which app.consent.internal
// reaches: it answers each request from what the request carries (the debug geography of a test
// device, tag-for-under-age, the debug id). It locates no real device.
package consent.server;

import app.consent.ConsentManager.ConsentStatus;
import app.consent.ConsentParams;
import app.consent.ConsentRequest;

public final class ConsentServer {

  /** Debug geographies: none (the device is located as usual), in the EEA, outside it. */
  public static final int GEOGRAPHY_NONE = 0;
  public static final int GEOGRAPHY_EEA = 1;
  public static final int GEOGRAPHY_NOT_EEA = 2;

  private ConsentServer() {
  }

  /** Throws IllegalArgumentException for a request the server refuses. */
  public static ConsentStatus consentStatus(ConsentRequest request) {
    switch (geography(request)) {
      case GEOGRAPHY_NONE:
        return ConsentStatus.UNKNOWN; // this stand-in cannot locate a device
      case GEOGRAPHY_EEA:
        return ConsentStatus.REQUIRED;
      case GEOGRAPHY_NOT_EEA:
        return ConsentStatus.NOT_REQUIRED;
      default:
        throw new IllegalArgumentException("Unknown debug geography " + geography(request));
    }
  }

  public static String formContent(ConsentRequest request) {
    String text = "This app shows ads. May we and our partners use data from your device to choose them?";
    if (request.isTagForUnderAge()) {
      text += " Ads for users under the age of consent are not personalised.";
    }
    if (request.getDebugIdentifier() != null) {
      text += " [debug " + request.getDebugIdentifier() + ", geography " + geography(request) + "]";
    }
    return text;
  }

  /** Debug settings count on test devices only. */
  private static int geography(ConsentRequest request) {
    ConsentParams params = request.getConsentParams();
    return params != null && params.isTestDevice() ? params.getDebugGeography() : GEOGRAPHY_NONE;
  }
}
