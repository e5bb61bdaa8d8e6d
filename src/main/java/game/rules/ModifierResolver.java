/*
 * Inspects the modifiers on the definitions of equipped items. findFirstClass returns the item
 * class of the first entry in the map's iteration order that sets one, or null if none does.
 * isDefaultBuild checks whether a build state contains nothing beyond the modifier fields that the
 * equipment itself sets.
 */
package game.rules;

import com.badlogic.gdx.utils.ObjectMap;

import definition.DefinitionProto.ItemDefinition;

import entity.ItemEntry;

import equipment.EquipmentProto;
import inventory.InventoryProtos.Container.Slot;

public class ModifierResolver {
    
    /**
     * ObjectMap iteration order is not insertion order, so when several items set a class, which
     * one is returned depends on the map's internal layout.
     */
    public static EquipmentProto.ItemClass findFirstClass(ObjectMap<Slot, ItemEntry> equipment) {
        for (ItemEntry entry : equipment.values()) {
            ItemDefinition definition = entry.getDefinition();
            if (definition.getEquipmentInfo().getModifiers().hasItemClass())
                return definition.getEquipmentInfo().getModifiers().getItemClass();
        }
        return null;
    }
    
    // Clears every field that an equipped item sets and checks that nothing else remains.
    public static boolean isDefaultBuild(EquipmentProto.Modifiers buildState, ObjectMap<Slot, ItemEntry> equipment) {
        // Works on a builder copy, so the caller's buildState is left untouched.
        EquipmentProto.Modifiers.Builder builder = buildState.toBuilder();
        for (ItemEntry entry : equipment.values()) {
            EquipmentProto.Modifiers modifiers = entry.getDefinition().getEquipmentInfo().getModifiers();
            if (modifiers.hasWeaponType())
                builder.clearWeaponType();
            if (modifiers.hasArmorType())
                builder.clearArmorType();
            if (modifiers.hasShieldType())
                builder.clearShieldType();
            if (modifiers.hasAmmoType())
                builder.clearAmmoType();
            if (modifiers.hasAccessoryType())
                builder.clearAccessoryType();
            if (modifiers.hasItemClass())
                builder.clearItemClass();
        }
        // For example, a state with weaponType and armorType set, checked against equipment that
        // sets only weaponType, keeps armorType and returns false. With no equipment, the result
        // is true only if the state was already default.
        EquipmentProto.Modifiers modified = builder.build();
        return modified.equals(EquipmentProto.Modifiers.getDefaultInstance());
    }
    
}
