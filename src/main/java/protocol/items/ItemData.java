/*
 * Wraps server item attributes, which may be null.
 */
package protocol.items;

import proto.Items.ItemAttributes;

/** An item as listed by the server, with its attributes when they were sent. */
public class ItemData {
    private final ItemAttributes details;

    public ItemData(ItemAttributes details) {
        this.details = details;
    }

    public boolean hasDetails() {
        // Check this before getDetails, which returns null when no attributes were sent.
        return details != null;
    }

    public ItemAttributes getDetails() {
        return details;
    }
}
