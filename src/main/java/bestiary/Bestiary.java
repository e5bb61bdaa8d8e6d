/*
 * Describes monsters for the bestiary: a level profile, a minimum threshold, two flags and a name
 * key. Everything except the name key is fixed at construction. The name key is set afterwards
 * through a chaining setter.
 */
package bestiary;

public class Bestiary {
    public static class Profile {
        private final int level;

        public Profile(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class Thresholds {
        /**
         * Held as given; nothing here ties it to a profile's level.
         */
        private final int minimum;

        public Thresholds(int minimum) {
            this.minimum = minimum;
        }

        public int getMinimum() {
            return minimum;
        }
    }

    public static class Monster {
        private final Profile profile;
        private final Thresholds thresholds;
        private final boolean eligible;
        private final boolean unique;

        public Monster(Profile profile, Thresholds thresholds, boolean eligible, boolean unique) {
            this.profile = profile;
            this.thresholds = thresholds;
            this.eligible = eligible;
            this.unique = unique;
        }

        public Profile getProfile() {
            return profile;
        }

        public Thresholds getThresholds() {
            return thresholds;
        }

        public boolean isEligible() {
            return eligible;
        }

        public boolean isUnique() {
            return unique;
        }

        /**
         * Stays empty until setNameKey is called.
         */
        private String nameKey = "";

        /** Key of the monster's name in the content bundle. */
        public String getNameKey() {
            return nameKey;
        }

        /**
         * Returns this, so the key can be set in the same expression that builds the monster, as
         * in new Monster(...).setNameKey(key).
         */
        public Monster setNameKey(String nameKey) {
            this.nameKey = nameKey;
            return this;
        }
    }
}
