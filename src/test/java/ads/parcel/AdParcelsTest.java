/*
 * Checks two binder-carrying parcelables three ways: writing them and reading them back, feeding
 * them a parcel with fields they don't know, and shortening the object's declared length. Both
 * helpers rewind to position 0 so that the creator reads from the start of the object header.
 */
package ads.parcel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AdParcelsTest {

    private static <T> T roundTrip(final Parcelable written, final Parcelable.Creator<T> creator) {
        final Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without the rewind the creator would
        // read past it.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** A parcel with field 1 set, an unknown field 9 before it and a binder under unknown id 8. */
    private static Parcel withUnknownFields() {
        final Parcel parcel = Parcel.obtain();
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 9 comes first, so readers must skip an unknown field before they reach the one
        // they know.
        SafeParcelWriter.writeBoolean(parcel, 9, false);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        // The binder under id 8 must be skipped as well; neither type takes a binder or service
        // from it.
        SafeParcelWriter.writeIBinder(parcel, 8, new Binder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void binderFlagParcelReadsBackItsFlagAndBinder() {
        final IBinder binder = new Binder();
        final BinderFlagParcel read = roundTrip(new BinderFlagParcel(true, binder),
                BinderFlagParcel.CREATOR);
        assertTrue(read.getEnabled());
        // The read side must hand back the very binder instance that was written.
        assertSame(binder, read.getBinder().asBinder());

        final BinderFlagParcel empty = roundTrip(new BinderFlagParcel(true, null),
                BinderFlagParcel.CREATOR);
        assertTrue(empty.getEnabled());
        // A null binder is written and read back as null without disturbing the flag.
        assertNull(empty.getBinder());
    }

    @Test
    public void dualBinderParcelReadsBackItsServiceAndBinder() {
        final IBinder service = new Binder();
        final IBinder binder = new Binder();
        final DualBinderParcel read = roundTrip(new DualBinderParcel(false, service, binder),
                DualBinderParcel.CREATOR);
        assertFalse(read.getEnabled());
        assertSame(service, read.getService().asBinder());
        assertSame(binder, read.getBinder().asBinder());

        final DualBinderParcel empty = roundTrip(new DualBinderParcel(true, null, null),
                DualBinderParcel.CREATOR);
        assertTrue(empty.getEnabled());
        // A null service and a null binder each come back as null independently.
        assertNull(empty.getService());
        assertNull(empty.getBinder());
    }

    @Test
    public void unknownFieldsAreSkipped() {
        final BinderFlagParcel flag =
                BinderFlagParcel.CREATOR.createFromParcel(withUnknownFields());
        assertTrue(flag.getEnabled());
        // Only field 1 is taken: the flag reads true while the binder stays null.
        assertNull(flag.getBinder());
        final DualBinderParcel dual =
                DualBinderParcel.CREATOR.createFromParcel(withUnknownFields());
        assertTrue(dual.getEnabled());
        assertNull(dual.getService());
    }

    @Test
    public void readingPastTheObjectEndFails() {
        final Parcelable.Creator<?>[] creators =
                {BinderFlagParcel.CREATOR, DualBinderParcel.CREATOR};
        for (final Parcelable.Creator<?> creator : creators) {
            final Parcel parcel = withUnknownFields();
            // The object header's length (after its 4-byte marker) now ends inside the first field.
            parcel.setDataPosition(4);
            parcel.writeInt(2);
            parcel.setDataPosition(0);
            // Both creators must refuse the parcel with BadParcelableException instead of reading
            // the fields past the declared end.
            assertThrows(BadParcelableException.class, () -> creator.createFromParcel(parcel));
        }
    }
}
