/*
 * Holds an immutable flag and a raw binder, and writes them back in the layout BinderFlagCreator
 * reads: field 1 is the flag and field 2 is the binder. CREATOR links the two classes, so the
 * field ids in writeToParcel and in the creator's switch must stay in step.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.Of;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a boolean flag and an optional binder.
 */
public final class BinderFlagParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BinderFlagParcel> CREATOR = new BinderFlagCreator();

    private final boolean enabled;
    private final IBinder binder;

    BinderFlagParcel(final boolean enabled, final IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns null when no binder was read; otherwise the stored binder is passed to Nf.d6 on
     * every call, and the result is not cached.
     */
    public final Of getBinder() {
        if (binder == null) {
            return null;
        }
        return Nf.d6(binder);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // dataPos is handed to finishObjectHeader after all fields are written, so every field
        // write must sit between these two calls.
        final int dataPos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, getEnabled());
        // A null binder comes back as null when read, because the reader's default for field 2 is
        // null.
        SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, dataPos);
    }
}
