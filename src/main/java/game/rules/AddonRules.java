/*
 * Decides which cosmetic addons a player may use and which of a look's attachments are drawn for a
 * facing direction. Vocation checks feed getAddonError, which adds an ownership check and returns
 * a message key or null. collectAllowed and collectBlocked resolve each attachment through the
 * catalogue and split the attachments by isBlockedDirection into caller-owned arrays.
 */
package game.rules;

import catalog.AddonCatalog;
import client.GameClient;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import cosmetic.Addons.Addon;
import proto.TileGrid.Orientation.Direction;
import outfit.OutfitParts.EquipSlot;
import proto.Messages.Message.Look;
import shared.Players.Group;

public class AddonRules {

    public final static Array<EquipSlot> allowedSlots = Array.with(EquipSlot.FACE, EquipSlot.WEAPON, EquipSlot.CLOTHING);

    public static boolean canUse(Addon addon, GameClient world) {
        return canUseAddon(addon, world);
    }

    /**
     * True only when getAddonError finds neither a vocation nor an ownership problem.
     */
    public static boolean isAvailable(Addon slotAddon, GameClient world) {
        return getAddonError(slotAddon, world) == null;
    }

    /**
     * Only weapon addons are ever hidden. Facing NORTH hides every weapon, facing WEST hides
     * one-handed weapons but keeps two-handed ones, and any other direction shows them.
     */
    private static boolean isBlockedDirection(Addon addon, Direction direction) {
        if (addon.getSlot() != EquipSlot.WEAPON) {
            return false;
        }

        if (direction == Direction.NORTH) {
            return true;
        }

        if (direction != Direction.WEST) {
            return false;
        }

        return !addon.getWeapon().isTwoHanded();
    }

    /**
     * The checks run in this order, so an addon that fails both tests reports the vocation key.
     * Null means the addon is usable.
     */
    public static String getAddonError(Addon addon, GameClient world) {
        if (!canUseAddon(addon, world)) {
            return "addonNoVocation";
        }

        if (!world.getAddonBook().getOwned().contains(addon.getId())) {
            return "addonNotOwned";
        }

        return null;
    }

    /**
     * Depends only on the addon: any addon limited to at least one vocation yields the key,
     * whatever the player's vocation.
     */
    public static String getVocationError(Addon addon) {
        if (!addon.getVocations().isEmpty()) {
            return "addonVocationSpecific";
        }

        return null;
    }

    /**
     * Both arrays are cleared and then filled together, so allowed.get(i) is the catalogue entry
     * for order.get(i), in the look's own order.
     */
    public static void collectAllowed(Look look, Direction facing, AddonCatalog catalogue, Array<Addon> allowed, Array<Look.Attachment> order) {
        allowed.clear();
        order.clear();

        for (int i = 0; i < look.getAddonsCount(); i++) {
            Look.Attachment scaledAddon = look.getAddons(i);
            Addon addon = catalogue.get(scaledAddon.getId());

            if (isBlockedDirection(addon, facing)) {
                continue;
            }

            allowed.add(addon);
            order.add(scaledAddon);
        }
    }

    /**
     * This is the exact complement of collectAllowed: "blocked" receives the addons it leaves out.
     */
    public static void collectBlocked(Look look, Direction facing, AddonCatalog catalogue, Array<Addon> blocked, Array<Look.Attachment> order) {
        blocked.clear();
        order.clear();

        for (int i = 0; i < look.getAddonsCount(); i++) {
            Look.Attachment scaledAddon = look.getAddons(i);
            Addon addon = catalogue.get(scaledAddon.getId());

            if (!isBlockedDirection(addon, facing)) {
                continue;
            }

            blocked.add(addon);
            order.add(scaledAddon);
        }
    }

    public static IntSet getSlotMask(Array<Addon> addons) {
        IntSet mask = new IntSet();

        fillSlotMask(addons, mask);

        return mask;
    }

    public static void fillSlotMask(Array<Addon> addons, IntSet target) {
        // Clearing first makes the result depend only on addons. A slot number shared by several
        // addons is stored once, and an empty list gives an empty set.
        target.clear();

        for (Addon addon : addons) {
            for (int i = 0; i < addon.getSlotCount(); i++) {
                target.add(addon.getSlotAt(i).getNumber());
            }
        }
    }

    public static boolean canUseAddon(Addon addon, GameClient world) {
        return matchesVocation(addon, world.getProfile().getVocation());
    }

    public static boolean matchesVocation(Addon addon, Group.Vocation vocation) {
        // An empty vocation list opens the addon to every vocation.
        return addon.getVocations().isEmpty() || addon.getVocations().contains(vocation);
    }
}
