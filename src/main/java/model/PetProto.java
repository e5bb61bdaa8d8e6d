/*
 * Holds one pet's level, set once in the constructor and read through getLevel.
 */
package model;

public class PetProto {
    public static class PetCollection {
        public static class Pet {
            private final int level;

            public Pet(int level) {
                this.level = level;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
