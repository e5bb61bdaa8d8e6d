// Stand-in for the binder stub of RemoteService: turns a binder into the service's proxy.
package remote;

import android.os.IBinder;

public final class RemoteServiceStub {

    private RemoteServiceStub() {
    }

    /** The proxy hands the same binder back from asBinder(), so it can be written again. */
    public static RemoteService asInterface(final IBinder binder) {
        // A null binder still gets a proxy here, while an AIDL-generated asInterface returns null
        // for it.
        return () -> binder;
    }
}
