/*
 * Checks the world rules through their static entry points: punishment verdicts under a fixed
 * Clock, subscription prices and expiry, the hourly schedule, vocation bit flags, two collections,
 * outfit keys and packets, and addon availability and facing filters. The Clock helper returns one
 * fixed millisecond value, so every time rule gives the same result on each run. The addon test
 * shares one GameClient whose owned addons and vocation change partway through, so its assertions
 * depend on their order.
 */
package game.rules;

import static org.junit.Assert.*;
import static game.rules.ZoneSchedule.*;
import static game.rules.AddonRules.*;
import static game.rules.SubscriptionRules.*;
import static game.rules.PunishmentRules.*;

import catalog.AddonCatalog;
import client.GameClient;
import com.badlogic.gdx.utils.Array;
import cosmetic.Addons.*;
import java.util.List;
import org.junit.Test;
import outfit.OutfitParts.EquipSlot;
import proto.Memberships.Membership.Tier;
import proto.Messages.Message;
import proto.Subscriptions.Offer.Duration;
import proto.TileGrid.Orientation.Direction;
import proto.WorldState.Punishments;
import proto.WorldState.Punishments.PenaltyState;
import shared.Players.Group.Vocation;
import time.Clock;

public class WorldRulesTest {
    /**
     * A clock frozen at the given milliseconds; the rules below count in seconds, so 100,000,000
     * here is second 100,000.
     */
    private static Clock at(long millis) {
        return new Clock() { public long currentTimeMillis() { return millis; } };
    }

    /**
     * Entry timestamps are in seconds, on the same scale as the clock divided by 1000.
     */
    private static Punishments.Punishment entry(long seconds) {
        return Punishments.Punishment.newBuilder().setTimestamp(seconds).build();
    }

    @Test
    public void punishmentVerdicts() {
        Clock clock = at(100_000_000L);
        Punishments.Builder p = Punishments.newBuilder();
        // An empty history is innocent, and a single entry at second 1, long past, is already
        // guilty.
        assertEquals(PenaltyState.INNOCENT, verdictOf(p.build(), clock));
        p.addEntries(entry(1));
        assertEquals(PenaltyState.GUILTY, verdictOf(p.build(), clock));
        // An entry exactly one day (86,400 seconds) before now and one in the future leave the
        // verdict at guilty; only the entry at the current second raises it to punished.
        p.addEntries(entry(100_000 - 86_400)).addEntries(entry(200_000));
        assertEquals(PenaltyState.GUILTY, verdictOf(p.build(), clock));
        p.addEntries(entry(100_000));
        assertEquals(PenaltyState.PUNISHED, verdictOf(p.build(), clock));
        while (p.getEntriesCount() < 15) p.addEntries(Punishments.Punishment.getDefaultInstance());
        assertEquals(PenaltyState.DOOMED, verdictOf(p.build(), clock));
        assertEquals(PenaltyState.DOOMED, verdictOf(p.addEntries(entry(1)).build(), clock));
        // Severity is 1.5 for the flagged punished case and 0.75 for the unflagged innocent one
        // with 499, and mitigating doomed with 7 gives 3.
        assertEquals(1.5f, severity(true, 0, PenaltyState.PUNISHED), 0);
        assertEquals(0.75f, severity(false, 499, PenaltyState.INNOCENT), 0);
        assertEquals(3, mitigate(PenaltyState.DOOMED, 7));
    }

    @Test
    public void subscriptionsAndSchedule() {
        // The four DAYS_90 values, 3000, 9000, 1500 and 90 days, are summed into one check, so a
        // failure does not say which one changed.
        assertEquals(3000 + 9000 + 1500 + 90, rentPrice(Duration.DAYS_90) + premiumPrice(Duration.DAYS_90)
                + basePrice(Duration.DAYS_90) + durationDays(Duration.DAYS_90));
        // Expiry is the clock in seconds, 5000, plus 30 days of 86,400 seconds, 2,592,000; the
        // 1000 argument does not change this result.
        assertEquals(5000 + 2_592_000, expiryTime(at(5_000_000), 1000, 30));
        // Moving from DEFAULT to GOLD at 600 costs 100, and a move down from GOLD to BRONZE costs
        // 0.
        assertEquals(100, upgradeCost(Tier.DEFAULT, Tier.GOLD, 600));
        assertEquals(0, upgradeCost(Tier.GOLD, Tier.BRONZE, 600));

        // At minute 50 the hour hand reads 1, the value is 0.4 and the offset window is open; by
        // minute 59 the value has reached 0.95.
        Clock minute50 = at(50 * 60_000L);
        assertEquals(1, hourHand(minute50));
        assertEquals(0.4f, valueAt(minute50), 0);
        assertTrue(isOffsetWindow(minute50));
        assertEquals(0.95f, valueAt(at(59 * 60_000L)), 0);
    }

    @Test
    public void flagsAndCountingCollections() {
        // setFlag on the empty mask sets only the MAGE bit, clearing it gives 0 again, and allMask
        // covers every Vocation.
        int flags = BitFlags.setFlag(BitFlags.emptyMask, Vocation.MAGE, true);
        assertTrue(BitFlags.hasFlag(flags, Vocation.MAGE) && !BitFlags.hasFlag(flags, Vocation.HUNTER));
        assertEquals(0, BitFlags.setFlag(flags, Vocation.MAGE, false));
        for (Vocation v : Vocation.values()) assertTrue(BitFlags.hasFlag(BitFlags.allMask, v));

        TimestampedNameList names = new TimestampedNameList();
        // After "a", a null name and "b", a single timestamp is left and the name list starts with
        // "b".
        names.addTimestampedName(0, "a");
        names.addTimestampedName(5, null);
        names.addTimestampedName(6, "b");
        assertEquals(1, names.getTimestamps().size);
        assertEquals("b", names.getNames().first());

        VersionedIntMap<Message> map = new VersionedIntMap<>(), copy = new VersionedIntMap<>();
        map.put(1, Message.getDefaultInstance());
        // A new map does not match another's version until copyFrom takes over both its contents
        // and its version; any later change to the source, such as remove, breaks the match again.
        assertFalse(copy.sameVersion(map));
        copy.copyFrom(map);
        assertTrue(copy.sameVersion(map) && copy.containsKey(1));
        map.remove(1);
        assertFalse(copy.sameVersion(map));
    }

    @Test
    public void outfits() {
        assertEquals("7_evolved", OutfitKeys.getOutfitKey(new proto.Wardrobe.Outfits.OutfitEntry(7, true)));
        Message request = Message.newBuilder().setItem(Message.Figure.newBuilder().setId(1)).build();
        // A message that already has an item comes back as the same instance; only one without an
        // item gets the vocation's addons, with 2003 as the third addon id for MAGE and 2004 for
        // NONE.
        assertSame(request, OutfitPackets.withAddonsFor(request, Vocation.MAGE));
        Message filled = OutfitPackets.withAddonsFor(Message.getDefaultInstance(), Vocation.MAGE);
        assertEquals(2003, filled.getLook().getAddons(2).getId());
        assertEquals(2004, OutfitPackets.buildVocationMessage(Vocation.NONE).getLook().getAddons(2).getId());
    }

    @Test
    public void addonsByVocationOwnershipAndFacing() {
        GameClient world = new GameClient();
        Addon sword = new Addon(1, EquipSlot.WEAPON, new Weapon(false), List.of(Vocation.MAGE), List.of(EquipSlot.WEAPON, EquipSlot.FACE), null, null, null);
        Addon axe = new Addon(2, EquipSlot.WEAPON, new Weapon(true), List.of(), List.of(EquipSlot.WEAPON), null, null, null);
        Addon hat = new Addon(3, EquipSlot.FACE, null, List.of(), List.of(EquipSlot.FACE), null, null, null);
        // The vocation check comes first: the sword needs MAGE and the profile has no vocation
        // yet, while the axe, with an empty vocation list, fails only on ownership.
        assertEquals("addonNoVocation", getAddonError(sword, world));
        assertEquals("addonNotOwned", getAddonError(axe, world));
        // Owning id 1 and taking MAGE makes the sword available, though it still reports itself as
        // vocation specific.
        world.getAddonBook().getOwned().add(1);
        world.getProfile().setVocation(Vocation.MAGE);
        assertTrue(isAvailable(sword, world));
        assertEquals("addonVocationSpecific", getVocationError(sword));

        // Each addon goes into the catalog under its id and onto the look in the order sword, axe,
        // hat.
        AddonCatalog catalog = new AddonCatalog();
        Message.Look.Builder look = Message.Look.newBuilder();
        for (Addon a : List.of(sword, axe, hat)) {
            catalog.put(a.getId(), a);
            look.addAddons(Message.Look.Attachment.newBuilder().setId(a.getId()));
        }
        Array<Addon> addons = new Array<>();
        Array<Message.Look.Attachment> order = new Array<>();
        // Facing WEST keeps the axe and the hat and records their attachments in look order; each
        // collect call replaces both arrays' contents, so facing NORTH then yields only the sword
        // and the axe.
        collectAllowed(look.build(), Direction.WEST, catalog, addons, order);
        assertEquals(Array.with(axe, hat), addons);
        assertEquals(2, order.get(0).getId());
        collectBlocked(look.build(), Direction.NORTH, catalog, addons, order);
        assertEquals(Array.with(sword, axe), addons);
        // Facing SOUTH allows all three, and their slot mask has 2 entries.
        collectAllowed(look.build(), Direction.SOUTH, catalog, addons, order);
        assertEquals(3, addons.size);
        assertEquals(2, getSlotMask(addons).size);
    }
}
