/*
 * Base for every creature kind. It wraps the creature data message and reads each value straight
 * from it, so an entity keeps no state of its own beyond that message. Subclasses add a creature
 * type where they need values shared by a kind. As a Labeled it places its name label with no
 * horizontal offset and a fixed 32 pixels above the given offset.
 */
package game.entity;

import h5.Statuses.Energy.StatusCondition;
import labels.Labeled;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;
import shared.Accounts.Account.Role;
import util.Locale;

/** A creature of the world, made from the data the server sends. */
public abstract class Entity implements Labeled {
    /**
     * Protected so that subclasses read their own fields from the same data message.
     */
    protected final CreatureData data;

    protected Entity(CreatureData data) {
        this.data = data;
    }

    public int getId() {
        return data.getId();
    }

    public Creature getCreature() {
        return data.getPosition();
    }

    public Role getRole() {
        return data.getRole();
    }

    public int getHealth() {
        return data.getHealth();
    }

    /** Bit n set: the effect rank numbered n is active. */
    public long getEffects() {
        return data.getEffects();
    }

    public int id() {
        return getId();
    }

    @Override
    public Creature position() {
        return getCreature();
    }

    /** The id of the entity's item sprite, -1 for none. */
    public int spriteId() {
        return data.getSpriteId();
    }

    public String spriteName() {
        return data.getSpriteName();
    }

    /** The name as the server sends it, already in the player's language. */
    @Override
    public String displayName(Locale locale) {
        return data.getName();
    }

    /** The name's letters in reverse, for a right-to-left display. */
    @Override
    public String reversedName(Locale locale) {
        // Reverses the characters, so "Abc" becomes "cbA". The locale only reaches displayName,
        // which ignores it.
        return new StringBuilder(displayName(locale)).reverse().toString();
    }

    @Override
    public float offsetX() {
        return 0f;
    }

    /** The label stands the given height over the entity's top: entities are one tile tall. */
    @Override
    public float labelY(float offset) {
        // An offset of 4 puts the label at 36.
        return offset + 32f;
    }

    public int getMaxHealth() {
        return data.getMaxHealth();
    }

    /** The entity this one belongs to, -1 for none. */
    public int parentId() {
        return data.getParentId();
    }

    public StatusCondition getCondition() {
        return data.getCondition();
    }
}
