/*
 * Same shape as SaltedKeyA: key bytes go to KeyBytesBase, and emptyBytes comes from
 * ByteHelper.toBytes.
 */
package app.crypto;

final class SaltedKeyB extends KeyBytesBase {


    SaltedKeyB(final byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected final byte[] emptyBytes() {
        return ByteHelper.toBytes("");
    }
}
