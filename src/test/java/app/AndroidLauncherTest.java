/*
 * Starts the launcher activity under Robolectric and checks its target SDK, its billing and
 * purchase parts, and the consent form shown at start-up.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startCreatesTheAndroidPartsAndGathersConsent() {
        // setup() drives the activity through its start-up lifecycle, so everything created there
        // exists afterwards.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertEquals(34, launcher.getApplicationInfo().targetSdkVersion);
        assertNotNull(launcher.billingManager);
        assertNotNull(launcher.purchaseFlow);
        assertTrue(launcher.purchaseFlow.isSupported());

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, which dismisses the form and
        // logs the event.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
        // Exactly one consent_gathered entry is expected, so gathering must not be logged twice.
        assertEquals(1, ShadowLog.getLogsForTag("AppEvents").stream()
                .filter(log -> log.msg.startsWith("consent_gathered")).count());
    }
}
