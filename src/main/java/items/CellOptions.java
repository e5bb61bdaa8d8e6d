/*
 * Carries the drawing options for an item cell; setCompact returns the options so calls can be
 * chained.
 */
package items;

/** How an item cell is drawn. */
public class CellOptions {
    private boolean compact;

    public boolean isCompact() {
        return compact;
    }

    public CellOptions setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }
}
