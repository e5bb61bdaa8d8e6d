// Stand-in for a Google Play services remote ad service interface, behind a binder.
package remote;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
