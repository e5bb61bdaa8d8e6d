/*
 * Works out how an item piece's armor, attack or magic compares with the item equipped in the same
 * slot, as a colored StatLine. For each stat, the base value plus its upgrade bonus is scaled by
 * ItemScaling using the piece's quality, the item's bless tier and the player's bless level. The
 * equipped item's value is worked out the same way and subtracted. When the slot is empty, the
 * full value of the new item is shown.
 */
package app.ui.details;

import client.GameClient;

import com.badlogic.gdx.graphics.Color;

import equipment.EquipmentProtos.Info;
import equipment.EquipmentProtos.Piece;
import equipment.EquipmentProtos.Stats;

import inventory.InventoryProtos.Container.Slot;

import model.ItemProtos.AttributeSet.Attributes;
import proto.Items.Item;

import game.rules.ColorTable;
import game.rules.ItemScaling;
import rules.UpgradeBonuses;

import entity.ItemEntry;

public class StatDiffLabels {

	/**
	 * The equipment and the profile bless level are read from the client on every call, so each
	 * result reflects the state at that moment.
	 */
	private final GameClient client;

	public StatDiffLabels(GameClient client) {
		this.client = client;
	}

	// Subtracts the value of the item currently equipped in the slot, if any.
	private int reduceArmor(int armor, Slot slot) {
		ItemEntry eqp = client.getEquipment().get(slot);
		if (eqp == null) return armor;

		Piece piece      = eqp.getPiece();
		Attributes attributes  = eqp.getItem().getAttributes().getUpgrades();
		int blessLevel   = client.getProfile().getBlessLevel();
		int blessBonus   = UpgradeBonuses.armorBonus(attributes, blessLevel);
		// The equipped item is scaled with its own quality and upgrades but with the player's same
		// bless level. For example, a new item worth 20 against an equipped item worth 15 gives a
		// difference of 5.
		return armor - ItemScaling.applyScale(piece.getInfo().getStats().getArmor() + blessBonus, piece.getQuality(), attributes.getBless(), blessLevel);
	}

	/**
	 * Does for attack what reduceArmor does for armor: it subtracts the scaled attack of the
	 * equipped item, or returns the value unchanged when the slot is empty.
	 */
	private int reduceAttack(int attack, Slot slot) {
		ItemEntry eqp = client.getEquipment().get(slot);
		if (eqp == null) return attack;

		Piece piece      = eqp.getPiece();
		Attributes attributes  = eqp.getItem().getAttributes().getUpgrades();
		int blessLevel   = client.getProfile().getBlessLevel();
		int blessBonus   = UpgradeBonuses.attackBonus(attributes, blessLevel);
		return attack - ItemScaling.applyScale(piece.getInfo().getStats().getAttack() + blessBonus, piece.getQuality(), attributes.getBless(), blessLevel);
	}

	/**
	 * Does for magic what reduceArmor does for armor, using the magic stat and the magic upgrade
	 * bonus.
	 */
	private int reduceMagic(int magic, Slot slot) {
		ItemEntry eqp = client.getEquipment().get(slot);
		if (eqp == null) return magic;

		Piece  piece     = eqp.getPiece();
		Attributes attributes  = eqp.getItem().getAttributes().getUpgrades();
		int blessLevel   = client.getProfile().getBlessLevel();
		int blessBonus   = UpgradeBonuses.magicBonus(attributes, blessLevel);
		return magic - ItemScaling.applyScale(piece.getInfo().getStats().getMagic() + blessBonus, piece.getQuality(), attributes.getBless(), blessLevel);
	}

	/**
	 * Only a positive difference gets a "+" and green. Zero and negative differences get red and
	 * no plus sign. A value of 5 is shown with the prefix "(+" and the suffix ")".
	 */
	private StatLine buildDiffLabel(int diff, String name) {
		String sign = "";
		if (diff > 0) sign = "+";
		Color    color = ColorTable.red;
		if (diff > 0) color = ColorTable.green;
		StatLine sl = new StatLine().value(diff).prefix("(" + sign).suffix(")").color(color);
		sl.name(name);
		return sl;
	}
	/**
	 * The new item's armor is scaled in full, and reduceArmor then subtracts what the equipped
	 * item in the same slot gives.
	 */
	public StatLine armorDiffLabel(Piece piece, Item item) {
		Info info     = piece.getInfo();
		Attributes     attributes = item.getAttributes().getUpgrades();
		Stats       stats      = info.getStats();
		Slot    slot       = info.getSlot();
		int       blessLevel = client.getProfile().getBlessLevel();
		int       armor      = stats.getArmor();
		int       blessBonus = UpgradeBonuses.armorBonus(attributes, blessLevel);
		int       tier       = attributes.getBless();
		int scaledArmor    = ItemScaling.applyScale(armor + blessBonus, piece.getQuality(), tier, blessLevel);
		int reducedArmor   = reduceArmor(scaledArmor, slot);
		return buildDiffLabel(reducedArmor, "armorDiffLabel");
	}

	/**
	 * Uses the same steps as armorDiffLabel, with the attack stat and the attack upgrade bonus.
	 */
	public StatLine attackDiffLabel(Piece piece, Item item) {
		Info    info       = piece.getInfo();
		Attributes                 attributes = item.getAttributes().getUpgrades();
		Stats       stats      = info.getStats();
		Slot         slot       = info.getSlot();
		int            blessLevel = client.getProfile().getBlessLevel();
		int            attack     = stats.getAttack();
		int            blessBonus = UpgradeBonuses.attackBonus(attributes, blessLevel);
		int            tier       = attributes.getBless();
		int scaledAttack   = ItemScaling.applyScale(attack + blessBonus, piece.getQuality(), tier, blessLevel);
		int reducedAttack = reduceAttack(scaledAttack, slot);
		return buildDiffLabel(reducedAttack, "attackDiffLabel");
	}

	/**
	 * Magic counterpart of armorDiffLabel, using the same formula.
	 */
	public StatLine magicDiffLabel(Piece piece, Item item) {
		Info info       = piece.getInfo();
		Attributes                 attributes = item.getAttributes().getUpgrades();
		Stats       stats      = info.getStats();
		Slot         slot       = info.getSlot();
		int            blessLevel = client.getProfile().getBlessLevel();
		int            magic      = stats.getMagic();
		int            blessBonus = UpgradeBonuses.magicBonus(attributes, blessLevel);
		int            tier       = attributes.getBless();
		int scaledMagic   = ItemScaling.applyScale(magic + blessBonus, piece.getQuality(), tier, blessLevel);
		int reducedMagic = reduceMagic(scaledMagic, slot);
		return buildDiffLabel(reducedMagic, "magicDiffLabel");
	}

}
