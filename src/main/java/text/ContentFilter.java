/*
 * Lower-cases with Locale.ROOT so the check doesn't vary with the device language, then rejects
 * text containing any blocked word anywhere, such as "SuperAdmin1"; null text throws.
 */
package text;

import java.util.Locale;

/** Keeps names from posing as staff. */
public class ContentFilter {
    private static final String[] blocked = {"admin", "moderator", "support", "staff"};

    public static boolean isAllowed(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : blocked) {
            if (lower.contains(word))
                return false;
        }
        return true;
    }
}
