/*
 * Decodes a DualBinderParcel from a safe-parcel encoded Parcel, using the same header, read loop
 * and end check as BinderFlagCreator. It reads three fields: 1 is the flag, 2 is the service
 * binder and 3 is the plain binder. Any other field id is skipped, and missing fields stay false
 * or null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class DualBinderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int elementEndPos = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder service = null;
        IBinder binder = null;
        while (parcel.dataPosition() < elementEndPos) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    // Kept here as a raw IBinder; the DualBinderParcel constructor converts it
                    // into a RemoteService.
                    service = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, elementEndPos);
        return new DualBinderParcel(enabled, service, binder);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new DualBinderParcel[size];
    }
}
