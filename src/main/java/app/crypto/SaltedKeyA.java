/*
 * Wraps key bytes through KeyBytesBase and supplies emptyBytes by converting a string literal with
 * ByteHelper.
 */
package app.crypto;

final class SaltedKeyA extends KeyBytesBase {

    SaltedKeyA(final byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected final byte[] emptyBytes() {
        return ByteHelper.toBytes("");
    }

}
