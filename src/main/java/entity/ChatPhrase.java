/*
 * Immutable chat line holding the text and when it was said, both kept exactly as given with no
 * checks.
 */
package entity;

public class ChatPhrase {
    private final String text;
    private final long timestamp;

    /** timestamp in epoch milliseconds. */
    public ChatPhrase(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
