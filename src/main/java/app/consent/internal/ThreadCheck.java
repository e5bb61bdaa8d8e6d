/*
 * Guards calls that must run on the main thread: compares the current thread's Looper with the
 * main Looper and throws IllegalStateException if they differ.
 */
package app.consent.internal;

import android.os.Looper;

/**
 * Checks that a call runs on the main thread.
 */
public final class ThreadCheck {

  private ThreadCheck() {
  }

  public static void assertMainThread() {
    // A thread with no Looper gets null here, so it also fails the check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be called on the main thread");
    }
  }
}
