/*
 * Reads device facts for consent parameters: an emulator guess made from build strings, and the
 * secure ANDROID_ID setting.
 */
package app.consent.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the consent parameters need to know about this device.
 */
public final class DeviceInfo {

  private DeviceInfo() {
  }

  public static boolean isEmulator() {
    // Any one of these four fingerprint or model matches is enough for the device to count as an
    // emulator.
    return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.startsWith("sdk_gphone")
        || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
  }

  /**
   * The device's id, as listed with {@code ConsentParams.Builder.addTestDeviceId}.
   */
  public static String deviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
