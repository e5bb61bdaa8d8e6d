/*
 * Runs the Android billing and analytics classes under Robolectric, with a real Activity built for
 * each test. Log output is read back through ShadowLog, and purchase outcomes are recorded from
 * the BillingPort callback. The paid flag of m2.c_2 decides which outcome a purchase gets, and it
 * is reset after every test.
 */
package game.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.api.f_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import platform.BillingPort;

@RunWith(RobolectricTestRunner.class)
public class AndroidBillingTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void unpaid() {
        // The flag is set through a static call, so it is cleared after each test to keep a paid
        // state out of the next one.
        m2.c_2.setPaidForTests(false);
    }

    @Test
    public void trackerLogsEventsAndPurchases() {
        AnalyticsTracker tracker = new AnalyticsTracker(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        tracker.logEvent("level_up", 2.5, bundle);
        tracker.logPurchase(new BigDecimal("1.99"), Currency.getInstance("EUR"), bundle);

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEvents"))
            messages.add(item.msg);
        // Exactly two lines are logged under AppEvents: the event with its value and bundle, then
        // the purchase with its amount and currency.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0), messages.get(0).startsWith("level_up 2.5 Bundle[{level=3}]"));
        assertTrue(messages.get(1), messages.get(1).startsWith("purchase 1.99 EUR"));
    }

    @Test
    public void flowParamsCarryLastPayload() {
        GoogleBillingManager manager = new GoogleBillingManager(activity);
        manager.setPayload("first");
        // A later setPayload replaces the earlier one.
        manager.setPayload("second");
        assertEquals("second", manager.getBillingFlowParams(new f_2("gems")).payload());
    }

    @Test
    public void purchaseLaunchesFlowAndSucceedsWhenPaid() {
        m2.c_2.setPaidForTests(true);
        assertEquals("success", purchase(new PurchaseFlow(activity)));
    }

    @Test
    public void purchaseFailsWhenUnpaid() {
        assertEquals("failure", purchase(new PurchaseFlow(activity)));
    }

    private static String purchase(BillingPort port) {
        StringBuilder outcome = new StringBuilder();
        port.purchase(new BillingPort.Callback() {
            @Override
            public void onSuccess() {
                outcome.append("success");
            }

            @Override
            public void onFailure() {
                outcome.append("failure");
            }
        });
        // The outcome is read right after purchase returns, so these checks hold only if the
        // callback runs before then.
        return outcome.toString();
    }
}
