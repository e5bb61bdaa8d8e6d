/*
 * Keeps the given byte array as it is, with no copy, for subclasses that also define the bytes of
 * an empty key.
 */
package app.crypto;

/**
 * Holds a key's bytes; each subclass says which bytes stand for an empty key.
 */
abstract class KeyBytesBase {

    private final byte[] keyBytes;

    KeyBytesBase(final byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    protected abstract byte[] emptyBytes();
}
