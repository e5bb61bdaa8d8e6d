/*
 * Holds debug settings for a consent request. A Builder gathers a debug geography, test device ids
 * and a force flag, and build() folds the ids and the flag, plus an emulator check, into one
 * test-device boolean. ConsentParams keeps that boolean together with the geography, which its
 * constructor reads through the Builder's static geographyOf accessor.
 */
package app.consent;

import app.consent.internal.DeviceInfo;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Consent debug settings.
 */
public class ConsentParams {

  private final boolean testDevice;
  private final int debugGeography;

  ConsentParams(boolean testDevice, Builder builder, ConsentParamsAccess unused) {
    this.testDevice = testDevice;
    this.debugGeography = Builder.geographyOf(builder);
  }

  /**
   * Returns the debug geography.
   */
  public int getDebugGeography() {
    return debugGeography;
  }

  /**
   * Returns whether the device is a test device.
   */
  public boolean isTestDevice() {
    return testDevice;
  }

  /** Builds {@link ConsentParams}. */
  public static class Builder {

    private final Context context;
    private boolean forceTestDevice;
    private final List testDeviceIds = new ArrayList();
    /**
     * Defaults to 0 when setDebugGeography is never called.
     */
    private int geography = 0;

    public Builder(@RecentlyNonNull Context context) {
      // Keeps the application context rather than the passed one, so the builder does not hold on
      // to an activity.
      this.context = context.getApplicationContext();
    }

    static int geographyOf(Builder builder) {
      return builder.geography;
    }

    @RecentlyNonNull
    public Builder setDebugGeography(int geography) {
      this.geography = geography;
      return this;
    }

    @RecentlyNonNull
    public Builder addTestDeviceId(@RecentlyNonNull String deviceId) {
      this.testDeviceIds.add(deviceId);
      return this;
    }

    @RecentlyNonNull
    public Builder setForceTestDevice(boolean force) {
      this.forceTestDevice = force;
      return this;
    }

    @RecentlyNonNull
    public ConsentParams build() {

      // True if any of three holds: running on an emulator, the device's id was added with
      // addTestDeviceId, or setForceTestDevice(true) was called. Ids are matched by list
      // containment, so adding one twice changes nothing.
      boolean testDevice = DeviceInfo.isEmulator() || testDeviceIds.contains(DeviceInfo.deviceId(context)) || forceTestDevice;
      return new ConsentParams(testDevice, this, null);
    }
  }
}
