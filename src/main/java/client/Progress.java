/*
 * Groups the player's progress data. Only daily-login state lives here: a set of claimed reward
 * item ids and a count of login days.
 */
package client;

import com.badlogic.gdx.utils.IntSet;

/** The player's progress: the daily login rewards. */
public class Progress {
    private final Daily daily = new Daily();

    public Daily getDaily() {
        return daily;
    }

    public static class Daily {
        private final IntSet claimedRewards = new IntSet();
        /**
         * A plain counter: setLoginDays takes any value, and nothing ties it to the claimed set.
         */
        private int loginDays;

        /** Item ids of the rewards claimed. */
        public IntSet getClaimedRewards() {
            return claimedRewards;
        }

        public int getLoginDays() {
            return loginDays;
        }

        public void setLoginDays(int loginDays) {
            this.loginDays = loginDays;
        }
    }
}
