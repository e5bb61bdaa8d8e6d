/*
 * Formats epoch seconds as date-time or date text in a given zone, using two shared formatters.
 */
package game.rules;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** Dates of epoch seconds in a time zone. */
public class DateFormats {
    private static final DateTimeFormatter dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter date = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static String formatDateTime(long seconds, ZoneId zone) {
        // The instant is moved into the zone before formatting, so the same number of seconds
        // prints differently in different zones.
        return dateTime.format(Instant.ofEpochSecond(seconds).atZone(zone));
    }

    public static String formatDate(long seconds, ZoneId zone) {
        return date.format(Instant.ofEpochSecond(seconds).atZone(zone));
    }
}
