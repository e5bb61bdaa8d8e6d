// Stand-in for the review/billing client (m2.c_2). It answers unpaid: the request fails unless a test
// has called setPaidForTests(true).
package m2;

import android.app.Activity;

import j2.i_2;

public class c_2 {
    private static boolean paid;

    /** For tests only. */
    public static void setPaidForTests(boolean value) {
        paid = value;
    }

    public i_2 b() {
        return paid ? new i_2(true, new b_2()) : new i_2(false, null);
    }

    public i_2 a(Activity activity, b_2 flow) {
        return new i_2(true, null);
    }
}
