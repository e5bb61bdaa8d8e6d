/*
 * Checks when consent parameters count as a test device: a listed id matching the device's
 * ANDROID_ID, a forced flag, or emulator build properties.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ConsentParamsTest {

  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void testDeviceWhenListedOrForcedAndNotOtherwise() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    // The device id is "device-1", so listing only "device-2" is not enough.
    assertFalse(new ConsentParams.Builder(app).addTestDeviceId("device-2").build().isTestDevice());
    assertTrue(new ConsentParams.Builder(app).addTestDeviceId("device-1").build().isTestDevice());
    // Forcing needs no listed id.
    assertTrue(new ConsentParams.Builder(app).setForceTestDevice(true).build().isTestDevice());
  }

  @Test
  public void emulatorIsATestDevice() {
    // The generic SDK fingerprint is enough with Robolectric's default model.
    ShadowBuild.setFingerprint("generic/sdk_phone_x86/generic_x86:10/QSR1/1:userdebug/test-keys");
    assertTrue(new ConsentParams.Builder(app).build().isTestDevice());
    // With a user release fingerprint, the SDK model name still makes it a test device.
    ShadowBuild.setFingerprint("google/husky/husky:14/AP1A/1:user/release-keys");
    ShadowBuild.setModel("sdk_gphone64_arm64");
    assertTrue(new ConsentParams.Builder(app).build().isTestDevice());
  }
}
