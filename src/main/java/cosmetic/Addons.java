package cosmetic;

import java.util.List;

import outfit.OutfitParts.EquipSlot;
import shared.Players.Group.Vocation;

public class Addons {
    public static class Weapon {
        private final boolean twoHanded;

        public Weapon(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean isTwoHanded() {
            return twoHanded;
        }
    }

    /** A cosmetic addon: the slot it shows in, the slots it takes, and who may wear it. */
    public static class Addon {
        private final int id;
        private final EquipSlot slot;
        private final Weapon weapon;
        private final List<Vocation> vocations;
        private final List<EquipSlot> slots;

        public Addon(int id, EquipSlot slot, Weapon weapon, List<Vocation> vocations, List<EquipSlot> slots) {
            this.id = id;
            this.slot = slot;
            this.weapon = weapon;
            this.vocations = vocations;
            this.slots = slots;
        }

        public int getId() {
            return id;
        }

        public EquipSlot getSlot() {
            return slot;
        }

        public Weapon getWeapon() {
            return weapon;
        }

        /** Empty when every vocation may use it. */
        public List<Vocation> getVocations() {
            return vocations;
        }

        public int getSlotCount() {
            return slots.size();
        }

        public EquipSlot getSlotAt(int index) {
            return slots.get(index);
        }
    }
}
