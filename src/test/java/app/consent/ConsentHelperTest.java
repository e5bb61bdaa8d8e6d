/*
 * Exercises the shared consent manager under Robolectric: status updates by debug geography, error
 * reporting, gathering consent and the main-thread rule. update counts successes in updated and
 * collects failures in errors, and each test reads both afterwards.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import consent.server.ConsentServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentHelperTest {

  private Context app;
  private ConsentManager manager;
  private int updated;
  private final List<ConsentError> errors = new ArrayList<>();

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // There is one manager per application; the first test also fetches it from an activity
    // context and expects the same instance.
    manager = ConsentHelper.getConsentManager(app);
  }

  private void update(int geography) {
    // Each request forces test-device mode and sets the debug geography that picks the outcome.
    ConsentParams params = new ConsentParams.Builder(app)
        .setForceTestDevice(true).setDebugGeography(geography).build();
    ConsentRequest request = new ConsentRequest.Builder().setConsentParams(params).build();
    manager.requestUpdate(Robolectric.buildActivity(Activity.class).get(), request,
        () -> updated++, errors::add);
  }

  @Test
  public void requestUpdateSetsTheStatusThatCanRequestAdsAnswersFrom() {
    assertSame(manager, ConsentHelper.getConsentManager(Robolectric.setupActivity(Activity.class)));
    assertFalse(manager.canRequestAds());

    update(ConsentServer.GEOGRAPHY_NOT_EEA);
    assertTrue(manager.canRequestAds());
    // A not-EEA update stores NOT_REQUIRED under "status" in the private "consent" preferences.
    assertEquals("NOT_REQUIRED",
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).getString("status", null));
    update(ConsentServer.GEOGRAPHY_EEA);
    assertFalse(manager.canRequestAds());
    assertEquals(2, updated);
    assertTrue(errors.isEmpty());
  }

  @Test
  public void refusedUpdateReportsTheErrorAndKeepsTheStatus() {
    update(ConsentServer.GEOGRAPHY_NOT_EEA);
    // Geography 9 is rejected: the listener gets one error naming geography, and the earlier
    // not-EEA status stays in force.
    update(9);
    assertEquals(1, updated);
    assertEquals(1, errors.size());
    assertTrue(errors.get(0).getMessage().contains("geography"));
    assertTrue(manager.canRequestAds());
  }

  @Test
  public void gatherConsentCallsBackAtOnceWhenAdsCanBeRequested() {
    update(ConsentServer.GEOGRAPHY_NOT_EEA);
    ConsentHelper.gatherConsent(Robolectric.setupActivity(Activity.class), errors::add);
    // When ads can already be requested, gatherConsent calls back at once with a null error and
    // shows no form.
    assertEquals(Collections.singletonList(null), errors);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void afterResetTheFormFailsToLoadAndTheListenerGetsTheError() {
    update(ConsentServer.GEOGRAPHY_NOT_EEA);
    // reset clears the stored status, so ads can't be requested and gathering must load a form,
    // which fails here with a non-null error.
    manager.reset();
    assertFalse(manager.canRequestAds());

    ConsentHelper.gatherConsent(Robolectric.setupActivity(Activity.class), errors::add);
    assertEquals(1, errors.size());
    assertNotNull(errors.get(0));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void gatherConsentOffTheMainThreadIsRefused() throws InterruptedException {
    update(ConsentServer.GEOGRAPHY_EEA);
    Activity activity = Robolectric.setupActivity(Activity.class);
    AtomicReference<Throwable> thrown = new AtomicReference<>();
    // The call runs on a new thread, where the exception is caught and handed back through the
    // AtomicReference, because an assertion failing on that thread would not fail the test; join
    // makes the result visible before the check.
    Thread thread = new Thread(() -> {
      try {
        ConsentHelper.gatherConsent(activity, error -> { });
      } catch (IllegalStateException e) {
        thrown.set(e);
      }
    });
    thread.start();
    thread.join();
    assertNotNull(thrown.get());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }
}
