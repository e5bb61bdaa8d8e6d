/*
 * Keeps the most recent phrase of the local chat channel so it can be read back later.
 */
package client;

import entity.ChatPhrase;

public class Chat {
    /**
     * Created once and always returned as the same instance, so all callers share its state.
     */
    private final Channel localChannel = new Channel();

    public Channel getLocalChannel() {
        return localChannel;
    }

    public static class Channel {
        private ChatPhrase lastPhrase;

        /** Null until something is said. */
        public ChatPhrase getLastPhrase() {
            return lastPhrase;
        }

        public void setLastPhrase(ChatPhrase lastPhrase) {
            // Replaces the previous phrase; null is accepted and clears it.
            this.lastPhrase = lastPhrase;
        }
    }
}
