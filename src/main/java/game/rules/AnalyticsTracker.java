/*
 * Forwards named events and purchases from the game to a tracker object of type t0.o_2. The
 * constructor passes the application to s0.B_2.M before anything else. The tracker is created from
 * the application on first use and then kept for later calls.
 */
package game.rules;

import android.app.Application;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AnalyticsTracker {
    private final Application application;
    private t0.o_2 tracker;
    
    public AnalyticsTracker(Application application) {
        this.application = application;
        s0.B_2.M(application);
    }
    
    /**
     * Lazy creation means no tracker exists until the first event or purchase is logged.
     */
    private t0.o_2 getTracker() {
        if (tracker == null)
            tracker = t0.o_2.e(application);
        return tracker;
    }
    
    public void logEvent(String name, double value, Bundle bundle) {
        getTracker().b(name, value, bundle);
    }
    
    public void logPurchase(BigDecimal value, Currency currency, Bundle bundle) {
        getTracker().d(value, currency, bundle);
    }
}
