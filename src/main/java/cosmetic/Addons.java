/*
 * Describes cosmetic addons: the slot an addon shows in, the slots it takes, the vocations allowed
 * to wear it, a weapon trait, and overlays for default, mounted and attacking poses. Construction
 * fixes all of these. A name key and a record are set afterwards through setters that return the
 * addon, so they chain.
 */
package cosmetic;

import java.util.List;

import outfit.OutfitParts.EquipSlot;
import shared.Players.Group.Vocation;
import shared.Sprites.Overlay;

public class Addons {
    /**
     * Records only whether the weapon takes both hands.
     */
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
        /**
         * The list itself is never exposed; callers read it by index through getSlotCount and
         * getSlotAt.
         */
        private final List<EquipSlot> slots;
        private final Overlay defaultOverlay;
        private final Overlay mountedOverlay;
        private final Overlay attackingOverlay;

        public Addon(int id, EquipSlot slot, Weapon weapon, List<Vocation> vocations, List<EquipSlot> slots,
                     Overlay defaultOverlay, Overlay mountedOverlay, Overlay attackingOverlay) {
            this.id = id;
            this.slot = slot;
            this.weapon = weapon;
            this.vocations = vocations;
            this.slots = slots;
            this.defaultOverlay = defaultOverlay;
            this.mountedOverlay = mountedOverlay;
            this.attackingOverlay = attackingOverlay;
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
            // Per the List contract, an index outside 0..getSlotCount()-1 throws
            // IndexOutOfBoundsException.
            return slots.get(index);
        }

        public Overlay getDefaultOverlay() {
            return defaultOverlay;
        }

        public Overlay getMountedOverlay() {
            return mountedOverlay;
        }

        public Overlay getAttackingOverlay() {
            return attackingOverlay;
        }

        /**
         * Stays empty until setKey is called.
         */
        private String key = "";
        /**
         * Starts as a record at time 0 rather than null, so getRecord().getTime() works before any
         * record is set.
         */
        private Record record = new Record(0);

        /** Key of the addon's name in the content bundle. */
        public String getKey() {
            return key;
        }

        public Addon setKey(String key) {
            this.key = key;
            return this;
        }

        public Record getRecord() {
            return record;
        }

        /**
         * Returns this, so the setters chain, as in addon.setKey(k).setRecord(r).
         */
        public Addon setRecord(Record record) {
            this.record = record;
            return this;
        }
    }

    /** When the addon was recorded for the player, epoch millis. */
    public static class Record {
        /**
         * Final, so a record never changes; to change the time, pass a new Record to setRecord.
         */
        private final long time;

        public Record(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }
}
