/*
 * Models a unit that owns exactly one Energy, built in the Unit constructor from the
 * StatusCondition it is given and never replaced; Energy only records that condition.
 */
package Y4;

import h5.Statuses.Energy.StatusCondition;

public class Units {
    /** A unit and the energy it carries. */
    public static class Unit {
        private final Energy energy;

        public Unit(StatusCondition energyType) {
            energy = new Energy(energyType);
        }

        public Energy getEnergy() {
            return energy;
        }
    }

    public static class Energy {
        private final StatusCondition type;

        public Energy(StatusCondition type) {
            this.type = type;
        }

        public StatusCondition getType() {
            return type;
        }
    }
}
