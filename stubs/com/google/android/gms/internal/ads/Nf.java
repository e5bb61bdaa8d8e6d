// Stand-in for Google Play services' Nf, which turns a binder into its Of interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class Nf {

    private Nf() {
    }

    /** Wraps the binder as an Of that hands the same binder back. */
    public static Of d6(final IBinder binder) {
        return () -> binder;
    }
}
