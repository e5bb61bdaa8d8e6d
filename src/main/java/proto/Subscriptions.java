/*
 * Enumerates the offer durations; the enum order fixes their ordinals, shortest first.
 */
package proto;

public class Subscriptions {
    public static class Offer {
        public enum Duration {
            DAYS_7, DAYS_15, DAYS_30, DAYS_90, DAYS_365
        }
    }
}
