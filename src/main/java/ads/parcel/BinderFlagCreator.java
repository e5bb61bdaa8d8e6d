/*
 * Rebuilds a BinderFlagParcel from a safe-parcel encoded Parcel. It takes the object's end
 * position from the header, then reads tagged fields until it reaches that position. Field 1
 * becomes the flag and field 2 the binder; fields that are absent keep their defaults of false and
 * null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BinderFlagCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int elementEndPos = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        boolean enabled = false;
        while (parcel.dataPosition() < elementEndPos) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so a parcel that carries
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end position taken from the header before the object is
        // built from the collected values.
        SafeParcelReader.ensureAtEnd(parcel, elementEndPos);
        return new BinderFlagParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new BinderFlagParcel[size];
    }
}
