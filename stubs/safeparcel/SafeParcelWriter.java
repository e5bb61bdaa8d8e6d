// Stand-in for Google Play services' SafeParcelWriter: writes an object as a header (a marker and
// the object's length, which gives its end) and fields, each behind a header with its id and size.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

public final class SafeParcelWriter {

    /** Marks the start of an object; SafeParcelReader.validateObjectHeader expects it. */
    static final int OBJECT_HEADER = 0x5AFE0B1E;

    private SafeParcelWriter() {
    }

    /** A field header: the field id in the low 16 bits, the size of its data in the high 16. */
    private static void writeHeader(final Parcel parcel, final int id, final int size) {
        // The size always goes into 16 bits, while the library writes a larger size as a separate
        // int after the header.
        parcel.writeInt(size << 16 | id);
    }

    /** Writes the object header with a length to fill in; returns where its data starts. */
    public static int beginObjectHeader(final Parcel parcel) {
        // This is a plain marker int, while the library starts an object with a field header of
        // its own.
        parcel.writeInt(OBJECT_HEADER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the object's length, so its end is known to the reader. */
    public static void finishObjectHeader(final Parcel parcel, final int dataPos) {
        final int end = parcel.dataPosition();
        parcel.setDataPosition(dataPos - 4);
        parcel.writeInt(end - dataPos);
        parcel.setDataPosition(end);
    }

    public static void writeBoolean(final Parcel parcel, final int id, final boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /** A null binder is left out, or written as an empty field when writeNull is set. */
    public static void writeIBinder(final Parcel parcel, final int id, final IBinder binder,
            final boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        final int headerPos = parcel.dataPosition();
        writeHeader(parcel, id, 0);
        parcel.writeStrongBinder(binder);
        final int end = parcel.dataPosition();
        parcel.setDataPosition(headerPos);
        writeHeader(parcel, id, end - headerPos - 4);
        parcel.setDataPosition(end);
    }
}
