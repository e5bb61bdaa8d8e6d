/*
 * Holds plain attack damage values: Stats keeps a fixed base and a per-level part, both set once
 * and only read through getters.
 */
package V4;

public class Combat {
    /** An attack's damage: a base and a part that grows with level. */
    public static class Stats {
        private final int baseDamage;
        private final int damagePerLevel;

        public Stats(int baseDamage, int damagePerLevel) {
            this.baseDamage = baseDamage;
            this.damagePerLevel = damagePerLevel;
        }

        public int getBaseDamage() {
            return baseDamage;
        }

        public int getDamagePerLevel() {
            return damagePerLevel;
        }
    }
}
