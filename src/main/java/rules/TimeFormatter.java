/*
 * Formats durations, either with localized unit names from the TimeFormatter bundle or with fixed
 * short units; both routes share one formatter.
 */
package rules;

import com.badlogic.gdx.assets.AssetManager;

import java.util.concurrent.TimeUnit;

import util.LocalizedStrings;

/** Durations in their two largest units, e.g. "2h 5m". */
public class TimeFormatter {
    /** A duration in seconds, with the unit names of the TimeFormatter bundle. */
    public static String formatDuration(long seconds, AssetManager assets) {
        LocalizedStrings s = new LocalizedStrings(assets, "TimeFormatter");
        return format(seconds, s.get("days"), s.get("hours"), s.get("minutes"), s.get("seconds"));
    }

    /** The time from one epoch-millis instant to another. */
    public static String formatElapsed(long fromMillis, long toMillis) {
        return format(TimeUnit.MILLISECONDS.toSeconds(toMillis - fromMillis), "d", "h", "m", "s");
    }

    private static String format(long seconds, String d, String h, String m, String s) {
        // Each unit wraps within the next: 90061 seconds gives 1 day, 25 % 24 = 1 hour and 1
        // minute.
        long days = seconds / 86400, hours = seconds / 3600 % 24, minutes = seconds / 60 % 60;
        // Only the two largest units show. 7500 seconds has no days, so it gives 2 hours and 125 %
        // 60 = 5 minutes, which is "2h 5m" with the short units.
        if (days > 0) return days + d + " " + hours + h;
        if (hours > 0) return hours + h + " " + minutes + m;
        if (minutes > 0) return minutes + m + " " + seconds % 60 + s;
        // Anything under a minute, and any negative total, prints the raw seconds.
        return seconds + s;
    }
}
