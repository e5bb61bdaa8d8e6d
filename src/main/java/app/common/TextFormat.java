/*
 * Formats text for the UI: numbers grouped by thousands under a fixed locale, and templates with
 * numbered placeholders.
 */
package app.common;

import java.util.Locale;

/** Numbers and templates as shown in the UI. */
public class TextFormat {
    /** Digits grouped by thousands: 12345 gives "12,345". */
    public static String formatNumber(long value) {
        // Locale.ROOT keeps the comma separator whatever the device locale is.
        return String.format(Locale.ROOT, "%,d", value);
    }

    /** Replaces {0}, {1}... with the arguments in turn. */
    public static String formatTemplate(String template, Object... args) {
        for (int i = 0; i < args.length; i++)
            template = template.replace("{" + i + "}", String.valueOf(args[i]));
        return template;
    }
}
