/*
 * Dialog serves only as the namespace for its CloseButton choice.
 */
package ui;

public class Dialog {
    /** Whether a dialog shows a close cross. */
    public enum CloseButton {
        NONE,
        CROSS
    }
}
