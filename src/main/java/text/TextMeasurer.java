/*
 * Counts UTF-8 bytes, not chars: "héllo" is five chars but measures 6.
 */
package text;

import java.nio.charset.StandardCharsets;

public class TextMeasurer {
    /** The size the server counts: bytes in UTF-8. */
    public static int measure(String text) {
        return text.getBytes(StandardCharsets.UTF_8).length;
    }
}
