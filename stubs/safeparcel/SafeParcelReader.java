// Stand-in for Google Play services' SafeParcelReader: reads the field-header format that
// SafeParcelWriter writes.
package safeparcel;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;

public final class SafeParcelReader {

    private SafeParcelReader() {
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int validateObjectHeader(final Parcel parcel) {
        if (parcel.readInt() != SafeParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("No object header at " + (parcel.dataPosition() - 4));
        }
        final int length = parcel.readInt();
        final int end = parcel.dataPosition() + length;
        if (length < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Object end " + end + " outside the parcel");
        }
        return end;
    }

    public static int readHeader(final Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(final int header) {
        return header & 0xFFFF;
    }

    private static int getFieldSize(final int header) {
        // The size always comes from the top 16 bits, while the library reads it from the next int
        // when those bits are all ones.
        return header >>> 16;
    }

    public static boolean readBoolean(final Parcel parcel, final int header) {
        // Unlike the library, this stub never checks that the field size is 4.
        final int end = parcel.dataPosition() + getFieldSize(header);
        final boolean value = parcel.readInt() != 0;
        parcel.setDataPosition(end);
        return value;
    }

    /** An empty field reads as null. */
    public static IBinder readIBinder(final Parcel parcel, final int header) {
        final int size = getFieldSize(header);
        if (size == 0) {
            return null;
        }
        final int end = parcel.dataPosition() + size;
        final IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return binder;
    }

    public static void skipUnknownField(final Parcel parcel, final int header) {
        parcel.setDataPosition(parcel.dataPosition() + getFieldSize(header));
    }

    public static void ensureAtEnd(final Parcel parcel, final int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read to " + parcel.dataPosition()
                    + ", but the object ends at " + end);
        }
    }
}
