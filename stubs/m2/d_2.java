// Stand-in for the review/billing client factory (m2.d_2): a(context) creates the client.
package m2;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static c_2 a(Context context) {
        return new c_2();
    }
}
