/*
 * Maps the minute of the current hour, taken from the clock's epoch milliseconds, to a value from
 * a 60-entry table and to named windows inside the hour. The window bounds match the table's
 * stretches: minutes 0 to 35 at full value, 36 to 42 falling, 43 to 52 flat at 0.4, and 53 to 59
 * rising.
 */
package game.rules;

import time.Clock;

import com.badlogic.gdx.utils.FloatArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZoneSchedule {
    static final FloatArray zoneValues = new FloatArray();

    // One value for each minute of the hour.
    static {
        appendFloats(zoneValues, Collections.nCopies(12 * 3, 1F));
        appendFloats(zoneValues, Arrays.asList(0.95F, 0.9F, 0.8F, 0.7F, 0.6F, 0.5F, 0.4F));
        appendFloats(zoneValues, Collections.nCopies(10, 0.4F));
        appendFloats(zoneValues, Arrays.asList(0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 0.95F));
    }

    private static void appendFloats(FloatArray view, List<Float> values) {
        for (Float value : values) {
            view.add(value);
        }
    }

    public static float valueAt(Clock clock) {
        long minute = minuteOf(clock);
        return zoneValues.get((int) minute);
    }

    private static long minuteOf(Clock clock) {
        return TimeUnit.MILLISECONDS.toMinutes(clock.currentTimeMillis()) % 60L;
    }

    public static int hourHand(Clock clock) {
        int minutes = (int) ((minuteOf(clock) + 17L) % 60L);
        // Shifts the minute by 17 before scaling to 0 to 11, multiplying first: minute 43 gives 0,
        // and minute 10 gives 27, then 324 / 60 = 5.
        return 12 * minutes / 60;
    }

    public static boolean isEarlyWindow(Clock clock) {
        long minutes = minuteOf(clock);
        return minutes >= 0 && minutes < 36L;
    }

    public static boolean isOffsetWindow(Clock clock) {
        long minutes = minuteOf(clock);
        return minutes >= 43 && minutes < 53;
    }

    public static boolean isLateWindow(Clock clock) {
        long minutes = minuteOf(clock);
        return minutes >= 53 && minutes < 60;
    }


    public static boolean isMiddleWindow(Clock clock) {
        long minutes = minuteOf(clock);
        return minutes >= 36 && minutes < 43;
    }
}
