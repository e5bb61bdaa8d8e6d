/*
 * Wraps the system clock and the default time zone behind instance methods, each read afresh on
 * every call.
 */
package time;

import java.time.ZoneId;

/** The wall clock; new Clock() reads the system time. */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** The time zone dates are shown in. */
    public ZoneId getZone() {
        return ZoneId.systemDefault();
    }
}
