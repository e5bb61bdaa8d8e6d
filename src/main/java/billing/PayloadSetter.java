/*
 * One-method callback that hands a payload string to billing code.
 */
package billing;

/**
 * Takes the payload that the next purchases carry.
 */
public interface PayloadSetter {
    void setPayload(String payload);
}
