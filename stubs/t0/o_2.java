// Stand-in for the analytics SDK's event logger (t0.o_2): writes each event to the Android log, tag "AppEvents".
package t0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class o_2 {
    static final String TAG = "AppEvents";

    private o_2() {
    }

    /** A new logger; the SDK must have been started (s0.B_2.M) first. */
    public static o_2 e(Context context) {
        if (!s0.B_2.isStarted())
            throw new IllegalStateException("analytics SDK not started");
        return new o_2();
    }

    public void b(String name, double value, Bundle parameters) {
        Log.i(TAG, name + " " + value + " " + parameters);
    }

    public void d(BigDecimal amount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + amount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
