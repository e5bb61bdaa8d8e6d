/*
 * Enumerates the membership tiers; the enum order fixes each tier's ordinal.
 */
package proto;

public class Memberships {
    public static class Membership {
        public enum Tier {
            DEFAULT, BRONZE, GOLD
        }
    }
}
