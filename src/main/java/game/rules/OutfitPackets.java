/*
 * Builds Message protos that carry an outfit look or an item, and gives a request that carries
 * neither a default look chosen by vocation. The vocation only decides the id of the last
 * attachment.
 */
package game.rules;

import proto.Messages.Message;
import shared.Players.Group;

public class OutfitPackets {

    /**
     * Any vocation without its own case maps to 2004.
     */
    private static int getVocationOutfitId(Group.Vocation vocation) {
        return switch (vocation) {
            case ALCHEMIST -> 2000;
            case BERSERKER -> 2001;
            case HUNTER -> 2002;
            case MAGE -> 2003;
            default -> 2004;
        };
    }

    /**
     * A request that already has a look or an item is returned as is. Otherwise toBuilder copies
     * it and only the look is set, so the passed message stays unchanged.
     */
    public static Message withAddonsFor(Message request, Group.Vocation vocation) {
        boolean hasOutfit = request.hasLook() || request.hasItem();

        if (hasOutfit) {
            return request;
        }

        return request.toBuilder()
                .setLook(buildVocationOutfit(vocation).getLook())
                .build();
    }

    /**
     * Three attachments in fixed order: ids 43 and 73 with amount 10, then the vocation id with no
     * amount set.
     */
    public static Message buildVocationOutfit(Group.Vocation vocation) {
        return Message.newBuilder()
                .setLook(Message.Look.newBuilder()
                        .setType(132)
                        .addAddons(Message.Look.Attachment.newBuilder().setId(43).setAmount(10))
                        .addAddons(Message.Look.Attachment.newBuilder().setId(73).setAmount(10))
                        .addAddons(Message.Look.Attachment.newBuilder().setId(getVocationOutfitId(vocation))))
                .build();
    }

    public static Message buildVocationMessage(Group.Vocation vocation) {
        return buildVocationOutfit(vocation);
    }

    public static Message buildAddonMessage(int addonId) {
        return Message.newBuilder()
                .setLook(Message.Look.newBuilder()
                        .setType(132)
                        .addAddons(Message.Look.Attachment.newBuilder().setId(addonId).setAmount(5)))
                .build();
    }

    /**
     * This fills the item field rather than the look, so withAddonsFor would return such a message
     * unchanged.
     */
    public static Message buildLookMessage(int outfitId) {
        return Message.newBuilder()
                .setItem(Message.Figure.newBuilder()
                        .setId(outfitId)
                        .setCount(33)
                        .setOwner(83)
                        .setType(132))
                .build();
    }

}
