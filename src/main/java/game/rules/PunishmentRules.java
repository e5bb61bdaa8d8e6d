/*
 * Derives a player's penalty state from the list of recorded punishments and turns that state into
 * a severity multiplier or a halved value. verdictOf uses the clock only to count the entries from
 * the last day.
 */
package game.rules;

import proto.WorldState.Punishments;
import time.Clock;

import java.util.concurrent.TimeUnit;

public class PunishmentRules {
    private static float baseSeverity(int punishPoints, Punishments.PenaltyState penaltyState) {
        return switch (penaltyState) {
            case INNOCENT -> decayFactor(punishPoints);
            case GUILTY -> 1f;
            case PUNISHED -> 3f;
            // Any state not listed, DOOMED included, gets 6.
            default -> 6f;
        };
    }

    public static float severity(boolean increasesSeverity, int punishPoints, Punishments.PenaltyState penaltyState) {
        // A true flag halves the base, so PUNISHED gives 1.5 instead of 3.
        return baseSeverity(punishPoints, penaltyState) * (increasesSeverity ? 0.5f : 1f);
    }

    private static float decayFactor(int punishPoints) {
        // The thresholds are exclusive upper bounds: 99 points give 0.25, 100 give 0.5, 250 give
        // 0.75, and 500 or more give 1.
        if (punishPoints < 100) {
            return 0.25f;
        } else if (punishPoints < 250) {
            return 0.5f;
        } else if (punishPoints < 500) {
            return 0.75f;
        }

        return 1f;
    }

    private static int recentCount(Punishments punishments, Clock clock) {
        long now = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
        int count = 0;

        for (Punishments.Punishment punishment : punishments.getEntriesList()) {
            // Timestamps are compared in seconds, and an entry exactly 86400 seconds old still
            // counts.
            if (now - punishment.getTimestamp() <= TimeUnit.DAYS.toSeconds(1)) {
                count++;
            }
        }

        return count;
    }

    public static int mitigate(Punishments.PenaltyState penaltyState, int value) {
        // Uses integer halving, so DOOMED turns 7 into 3.
        return penaltyState == Punishments.PenaltyState.DOOMED
                ? value / 2
                : value;
    }

    public static Punishments.PenaltyState verdictOf(Punishments punishments, Clock clock) {
        // 15 entries or more mean DOOMED.
        if (punishments.getEntriesList().size() >= 15) {
            return Punishments.PenaltyState.DOOMED;
        }
        // Three entries within the last day mean PUNISHED even when the total is under five.
        if (punishments.getEntriesList().size() >= 5 || recentCount(punishments, clock) >= 3) {
            return Punishments.PenaltyState.PUNISHED;
        }
        if (!punishments.getEntriesList().isEmpty()) {
            return Punishments.PenaltyState.GUILTY;
        }

        return Punishments.PenaltyState.INNOCENT;
    }

    public static boolean isPunished(Punishments.PenaltyState penaltyState) {
        return penaltyState == Punishments.PenaltyState.PUNISHED
                || penaltyState == Punishments.PenaltyState.DOOMED;
    }
}
