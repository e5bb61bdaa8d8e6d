/*
 * Fixed price and length tables for subscription offer durations, the expiry time of a rent, and
 * the cost of moving a membership up a tier. Durations missing from a table, such as 7 or 15 days
 * in the rent and premium price tables, map to 0.
 */
package game.rules;

import proto.Memberships;
import proto.Subscriptions;
import time.Clock;

import java.util.concurrent.TimeUnit;

public class SubscriptionRules {
    public static int rentPrice(Subscriptions.Offer.Duration duration) {
        return switch (duration) {
            case DAYS_30 -> 1000;
            case DAYS_90 -> 3000;
            case DAYS_365 -> 12000;
            default -> 0;
        };
    }

    public static int durationDays(Subscriptions.Offer.Duration duration) {
        return switch (duration) {
            case DAYS_7 -> 7;
            case DAYS_15 -> 15;
            case DAYS_30 -> 30;
            case DAYS_90 -> 90;
            case DAYS_365 -> 365;
            default -> 0;
        };
    }

    public static int basePrice(Subscriptions.Offer.Duration duration) {
        return switch (duration) {
            case DAYS_7 -> 150;
            case DAYS_15 -> 300;
            case DAYS_30 -> 500;
            case DAYS_90 -> 1500;
            case DAYS_365 -> 6000;
            default -> 0;
        };
    }

    public static int premiumPrice(Subscriptions.Offer.Duration duration) {
        return switch (duration) {
            case DAYS_30 -> 3000;
            case DAYS_90 -> 9000;
            case DAYS_365 -> 36000;
            default -> 0;
        };
    }

    public static long expiryTime(Clock clock, long rentTime, long durationDays) {
        // Extends from whichever is later, the current rent end or now, in epoch seconds: a rent
        // that has already run out restarts from now, while one still running is extended from its
        // end.
        return Math.max(rentTime, TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()))
                + TimeUnit.DAYS.toSeconds(durationDays);
    }

    public static long upgradeCost(Memberships.Membership.Tier currentTier, Memberships.Membership.Tier targetTier, long rentPrice) {
        // Only upgrades cost anything: a nonpositive price, the same tier, or any tier pair other
        // than the three below gives 0.
        if (rentPrice <= 0) return 0;
        if (currentTier == targetTier) return 0;

        if (currentTier == Memberships.Membership.Tier.DEFAULT && targetTier == Memberships.Membership.Tier.BRONZE) {
            return rentPrice / 2;
        }
        if (currentTier == Memberships.Membership.Tier.DEFAULT && targetTier == Memberships.Membership.Tier.GOLD) {
            // Uses integer division, so a rent price of 3000 costs 500 to go from DEFAULT to GOLD.
            return rentPrice / 6;
        }
        if (currentTier == Memberships.Membership.Tier.BRONZE && targetTier == Memberships.Membership.Tier.GOLD) {
            return rentPrice / 3;
        }
        return 0;
    }
}
