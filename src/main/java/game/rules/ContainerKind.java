/*
 * Maps between this enum and the protocol container type in both directions. Only LOOT, BACKPACK
 * and TRASH have a protocol counterpart, with TRASH standing for UNKNOWN. Passing BANK or
 * HOUSE_VAULT to toContainerType, or any other protocol value to fromContainerType, throws
 * IllegalArgumentException.
 */
package game.rules;

import proto.Items;

// Container type
public enum ContainerKind {
    LOOT,
    BACKPACK,
    BANK,
    HOUSE_VAULT,
    TRASH;

    public static ContainerKind fromContainerType(Items.Container.Type type) {
        switch (type) {
            case LOOT:
                return ContainerKind.LOOT;
            case BACKPACK:
                return ContainerKind.BACKPACK;
            case UNKNOWN:
                return ContainerKind.TRASH;
            default:
                throw new IllegalArgumentException("Unknown container type: " + type);
        }
    }

    public Items.Container.Type toContainerType() {
        switch (this) {
            case LOOT:
                return Items.Container.Type.LOOT;
            case BACKPACK:
                return Items.Container.Type.BACKPACK;
            case TRASH:
                return Items.Container.Type.UNKNOWN;
            default:
                throw new IllegalArgumentException("Unknown container type: " + this);
        }
    }
}
