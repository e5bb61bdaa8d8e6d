// Stand-in for Google Play services' AbstractSafeParcelable: the base of parcelables written in the
// field-header format of SafeParcelWriter.
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
