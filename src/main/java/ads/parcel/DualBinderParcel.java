/*
 * Carries a flag, a RemoteService and a raw binder in the field layout DualBinderCreator decodes:
 * 1 is the flag, 2 the service and 3 the binder. The service binder is turned into an interface
 * once, at construction. The raw binder is stored as it is and wrapped only when getBinder is
 * called. writeToParcel turns the service back into a binder with asBinder, so a write followed by
 * a read keeps the same fields.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.Of;

import remote.RemoteService;
import remote.RemoteServiceStub;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class DualBinderParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<DualBinderParcel> CREATOR = new DualBinderCreator();

    private final boolean enabled;
    private final RemoteService service;
    private final IBinder binder;

    DualBinderParcel(final boolean enabled, final IBinder serviceBinder, final IBinder binder) {
        this.enabled = enabled;
        // A null service binder stays null instead of going to asInterface, and writeToParcel maps
        // a null service back to a null binder.
        this.service = (serviceBinder != null) ? RemoteServiceStub.asInterface(serviceBinder) : null;
        this.binder = binder;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final RemoteService getService() {
        return service;
    }

    public final Of getBinder() {
        if (binder == null) {
            return null;
        }
        // Each call passes the stored binder to Nf.d6 again, so repeated calls are not guaranteed
        // to return the same object.
        return Nf.d6(binder);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int dataPos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, enabled);
        SafeParcelWriter.writeIBinder(parcel, 2, (service == null) ? null : service.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
