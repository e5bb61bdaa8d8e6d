/*
 * Encodes text as UTF-8, so the bytes do not depend on the platform's default charset.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;

final class ByteHelper {

    private ByteHelper() {
    }

    static byte[] toBytes(final String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
