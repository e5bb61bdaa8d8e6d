/*
 * Two panel states for the HUD; isOpen is true only for OPEN.
 */
package client;

/** The side panel the HUD shows: none, or one open. */
public enum PanelMode {
    NONE,
    OPEN;

    public boolean isOpen() {
        return this == OPEN;
    }
}
