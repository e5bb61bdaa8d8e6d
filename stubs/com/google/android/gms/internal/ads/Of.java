// Stand-in for Google Play services' ads binder interface Of: the remote object an ad parcel's
// binder stands for.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface Of extends IInterface {
}
