/*
 * Builds the lists of StatLine rows that break down an item's stats for display. For armor, attack
 * and magic, the five rows are: base, upgrade, unused upgrade, bless bonus, and the difference
 * from the equipped item. Slot rows and bless-tier rows are built separately. The player's bless
 * level is fixed when the object is built, so any change to it needs a new StatRows.
 */
package app.ui.details;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import equipment.EquipmentProtos.Piece;
import equipment.EquipmentProtos.Stats;

import inventory.InventoryProtos.Container.Slot;

import model.ItemProtos.AttributeSet.Attributes;
import proto.Items.Item;

import game.rules.ColorTable;
import game.rules.ItemScaling;
import rules.UpgradeBonuses;

public class StatRows {

	/**
	 * May be null. When it is, the difference row is an empty StatLine, so the armor, attack and
	 * magic arrays still have five entries.
	 */
	private final StatDiffLabels diffLabels;
	/**
	 * Passed to UpgradeBonuses and ItemScaling to decide how much of the upgrades and bless tiers
	 * count.
	 */
	private final int      blessLevel;

	public StatRows(StatDiffLabels diffLabels, int blessLevel) {
		this.diffLabels     = diffLabels;
		this.blessLevel = blessLevel;
	}

	public Array<StatLine> armorRows(Piece piece, Item item) {

		Stats stats          = piece.getInfo().getStats();
		Attributes           attributes     = item.getAttributes().getUpgrades();
		boolean                hideDiffLabels = diffLabels == null;
		int                    tier           = attributes.getBless();
		int                    baseArmor      = stats.getArmor();
		// The part of the upgrade that counts at this bless level. The rest is shown as unused.
		// For example, an upgrade of 10 with 6 counted shows "-4".
		int                    hiddenArmor    = UpgradeBonuses.armorBonus(attributes, blessLevel);
		int                    armorSum       = baseArmor + hiddenArmor;
		int                    upgradeArmor   = attributes.getArmor();
		int                    unusedUpgArmor = upgradeArmor - hiddenArmor;
		// Shows only the extra that scaling adds. For example, a sum of 20 scaled to 24 shows
		// "+4".
		int                    blessBonus     =
			ItemScaling.applyScale(armorSum, piece.getQuality(), tier, blessLevel) - armorSum;

		// The rows appear in this order: base (red when negative), upgrade, unused upgrade, bless
		// bonus, difference.
		return Array.with(new StatLine[]{
			new StatLine().value(baseArmor).primary()
				.name("armorValueLabel")
				.color(baseArmor < 0 ? ColorTable.red : Color.WHITE),
			new StatLine().value(upgradeArmor)
				.name("upgradedArmorValueLabel")
				.color(ColorTable.yellow).prefix("+"),
			new StatLine().value(unusedUpgArmor)
				.name("unusedUpgradedArmorValueLabel")
				.color(ColorTable.orange)
				.prefix("-"),
			new StatLine().name("blessArmorValueLabel")
				.value(blessBonus).prefix("+")
				.color(Color.YELLOW),
			hideDiffLabels ? new StatLine() : diffLabels.armorDiffLabel(piece, item)
		});

	}

	/**
	 * Follows armorRows step for step, with the attack stat, the attack upgrade and the attack
	 * bonus.
	 */
	public Array<StatLine> attackRows(Piece piece, Item item) {

		Stats stats          = piece.getInfo().getStats();
		Attributes           attributes     = item.getAttributes().getUpgrades();
		boolean                hideDiffLabels = diffLabels == null;
		int      tier           = attributes.getBless();
		int      baseAttack     = stats.getAttack();
		int      hiddenAttack   = UpgradeBonuses.attackBonus(attributes, blessLevel);
		int      attackSum      = baseAttack + hiddenAttack;
		int      upgradeAttack  = attributes.getAttack();
		int      unusedUpgAtk   = upgradeAttack - hiddenAttack;
		int      blessBonus     =
			ItemScaling.applyScale(attackSum, piece.getQuality(), tier, blessLevel) - attackSum;

		return Array.with(new StatLine[]{
			new StatLine().value(baseAttack)
				.primary().name("attackValueLabel")
				.color(baseAttack < 0 ? ColorTable.red : Color.WHITE),
			new StatLine().value(upgradeAttack)
				.name("upgradedAttackValueLabel")
				.color(ColorTable.yellow).prefix("+"),
			new StatLine().value(unusedUpgAtk)
				.name("unusedUpgradedAttackValueLabel")
				.color(ColorTable.orange).prefix("-"),
			new StatLine().name("blessAttackValueLabel")
				.value(blessBonus).prefix("+")
				.color(Color.YELLOW),
			hideDiffLabels ? new StatLine() : diffLabels.attackDiffLabel(piece, item)
		});

	}

	/**
	 * The bless rows give 5 slots per tier only to a backpack. For any other slot the factor is 0,
	 * so both bless rows show 0. For example, a backpack with tier 3 and an effective level of 2
	 * shows +15 for bless and -5 unused.
	 */
	public Array<StatLine> slotRows(Piece piece, Item item) {

		Attributes attributes        = item.getAttributes().getUpgrades();
		int          baseSlots         = piece.getInfo().getStats().getBackpackSlots();
		int          effectiveLevel    = ItemScaling.getEffectiveLevel(piece.getQuality(), attributes.getBless(), blessLevel);
		// The tiers that do not count under the player's bless level, found by taking the
		// effective level from the item's tier.
		int          unusedSlots       = attributes.getBless() - effectiveLevel;
		int          slotUpgradeFactor = 0;
		if (piece.getInfo().getSlot() == Slot.BACKPACK) {
			slotUpgradeFactor = 5;
		}
		int blessSlots = attributes.getBless() * slotUpgradeFactor;

		return Array.with(
			new StatLine().value(baseSlots).name("additionalBackpackSlotsLabel").prefix("+"),
			new StatLine().name("blessSlotsValueLabel").value(blessSlots).prefix("+").color(Color.YELLOW),
			new StatLine().value(unusedSlots * slotUpgradeFactor).name("unusedAdditionalBlessSlotsLabel").color(ColorTable.orange).prefix("-")
		);

	}

	/**
	 * Compares the percentage that applies at the player's bless level with the percentage the
	 * item's full tier would give. The gap between the two is shown as a subtracted amount.
	 */
	public Array<StatLine> blessRows(Piece piece, Item item) {

		Attributes attributes  = item.getAttributes().getUpgrades();
		int          tier        = attributes.getBless();
		int          activeTier  = ItemScaling.getEffectiveLevel(piece.getQuality(), tier, blessLevel);
		int          unusedTiers = tier - activeTier;
		// Multipliers become percentages by multiplying by 100, truncating to an int and
		// subtracting 100. For example, 1.25 gives 25, and 1.259 gives 25 as well, because 125.9
		// truncates to 125.
		int          blessSingleActualPercentage = (int) (ItemScaling.getMultiplierAt(piece.getQuality(), activeTier, blessLevel) * 100.0) - 100;
		// The total uses the item's full tier and ignores the player's bless level, unlike the
		// applied percentage above.
		int          blessSingleTotalPercentage  = (int) (ItemScaling.getScaledMultiplier(piece.getQuality(), tier) * 100.0) - 100;

		// the total is only shown when it differs from the applied percentage
		int          shownTotalPercentage = blessSingleTotalPercentage;
		if (blessSingleTotalPercentage == blessSingleActualPercentage) shownTotalPercentage = 0;

		// The subtracted row is the total minus the applied percentage, so it is 0 whenever the
		// two are equal.
		return Array.with(
			new StatLine().value(tier).name("blessValueLabel"),
			new StatLine().value(unusedTiers).name("unusedBlessPointsValueLabel").color(ColorTable.orange).prefix("-"),
			new StatLine().name("totalBlessPercentValueLabel").value(shownTotalPercentage).prefix("+").suffix("%"),
			new StatLine().name("subtractedBlessPercentValueLabel").value(blessSingleTotalPercentage - blessSingleActualPercentage).prefix("-").suffix("%").color(ColorTable.orange),
			new StatLine().name("blessPercentValueLabel").value(blessSingleActualPercentage).prefix("+").suffix("%").color(Color.YELLOW)
		);

	}

	/**
	 * Follows armorRows step for step, with the magic stat, the magic upgrade and the magic bonus.
	 */
	public Array<StatLine> magicRows(Piece piece, Item item) {

		Stats stats          = piece.getInfo().getStats();
		Attributes           attributes     = item.getAttributes().getUpgrades();
		boolean                hideDiffLabels = diffLabels == null;
		int                    tier           = attributes.getBless();
		int                    baseMagic      = stats.getMagic();
		int                    hiddenMagic    = UpgradeBonuses.magicBonus(attributes, blessLevel);
		int                    magicSum       = baseMagic + hiddenMagic;
		int                    upgradeMagic   = attributes.getMagic();
		int                    unusedUpgMag   = upgradeMagic - hiddenMagic;
		int                    blessBonus     =
			ItemScaling.applyScale(magicSum, piece.getQuality(), tier, blessLevel) - magicSum;

		return Array.with(new StatLine[]{
			new StatLine().value(baseMagic).primary()
				.name("magicValueLabel")
				.color(baseMagic < 0 ? ColorTable.red : Color.WHITE),
			new StatLine().value(upgradeMagic)
				.name("upgradedMagicValueLabel")
				.color(ColorTable.yellow).prefix("+"),
			new StatLine().value(unusedUpgMag)
				.name("unusedUpgradedMagicValueLabel")
				.color(ColorTable.orange).prefix("-"),
			new StatLine().name("blessMagicValueLabel")
				.value(blessBonus).prefix("+")
				.color(Color.YELLOW),
			hideDiffLabels ? new StatLine() : diffLabels.magicDiffLabel(piece, item)
		});

	}

}
