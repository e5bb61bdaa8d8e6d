/*
 * Holds the whole client-side game state in one mutable object that other code reads and writes
 * through accessors. Most collections are final and handed out directly, so callers change them in
 * place rather than replacing them. Only scalars and a few values, such as the hero, positions and
 * the location, are swapped through setters. advance is the one method with logic: it moves the
 * clock forward and counts the three cooldowns down, so it must run each frame with that frame's
 * delta for time and cooldowns to progress.
 */
package client;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;

import anim.Transform;
import combat.Targets;
import entities.ActionSpec;
import entity.ItemEntry;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Entity;
import game.entity.EntityModifier;
import game.entity.Hero;
import game.entity.Npc;
import game.social.Party;
import inventory.InventoryProtos.Container.Slot;
import items.Ground;
import model.EventProto.Event;
import model.PetProto.PetCollection.Pet;
import model.QuestProgressProto.QuestLog.QuestProgress;
import proto.Items.Item;
import proto.StateProto.Location;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;
import stats.ResourceMeter;
import tiles.TileRules.Tile;
import ui.Hud.Actions.ButtonAction;
import ui.Hud.Buttons.ButtonId;
import world.player.Player;

/** The client-side world: the player and its things, the entities around and the HUD state. */
public class GameClient {
    /**
     * Starts as the protobuf default instance, not null. Creature messages are immutable, so
     * position changes arrive only through setPlayerPosition.
     */
    private Creature playerPosition = Creature.getDefaultInstance();
    /**
     * Starts as a hero built from default creature data, so getPlayer is non-null before the
     * server sends the real hero.
     */
    private Hero player = new Hero(CreatureData.getDefaultInstance());
    private final Player profile = new Player();
    private final IntMap<Entity> entities = new IntMap<>();
    private final IntMap<Hero> players = new IntMap<>();
    /**
     * One zone id per rank; putting a second zone of the same rank replaces the first id.
     */
    private final ObjectIntMap<Rank> zones = new ObjectIntMap<>();
    private PanelMode panelMode = PanelMode.NONE;
    /**
     * One action per button; putting a button again replaces its action.
     */
    private final ObjectMap<ButtonId, ButtonAction> buttonActions = new ObjectMap<>();
    private final ObjectMap<Slot, ItemEntry> equipment = new ObjectMap<>();
    private final IntMap<Item> loot = new IntMap<>();
    private final IntMap<Item> backpack = new IntMap<>();
    private final IntMap<Item> bank = new IntMap<>();
    private final IntMap<Item> depot = new IntMap<>();
    private final House house = new House();
    private final IntMap<QuestProgress> quests = new IntMap<>();
    private final IntMap<Event> events = new IntMap<>();
    private final IntMap<Pet> pets = new IntMap<>();
    private final Chat chat = new Chat();
    private final AddonBook addonBook = new AddonBook();
    private Creature executionPosition = Creature.getDefaultInstance();
    /**
     * A long, so the balance has the full 64-bit range; setGold stores any value, negative
     * included.
     */
    private long gold;
    private long reputationCoins;
    private int experimentGroup;
    private long creationTime;
    /**
     * IntIntMap.get needs a default value, which is returned for slots with no vote.
     */
    private final IntIntMap votes = new IntIntMap();
    private final Progress progress = new Progress();
    /**
     * Keyed by long entity ids, while entities and modifiers use int keys, so ids must be
     * converted between the two.
     */
    private final LongMap<Tile> tiles = new LongMap<>();
    private final LongMap<ActionSpec> actions = new LongMap<>();
    private final IntMap<EntityModifier> modifiers = new IntMap<>();
    /**
     * Reached only through playerState(), which is named differently from the field.
     */
    private final entities.PlayerState screenEffect = new entities.PlayerState();
    /**
     * As with votes, a lookup of a position with no tile returns the default value the caller
     * passes.
     */
    private final IntIntMap mapData = new IntIntMap();
    private final IntMap<ObjectMap<String, String>> tileLabels = new IntMap<>();
    private final ObjectIntMap<String> guildEmblems = new ObjectIntMap<>();
    private final Ground placements = new Ground();
    /**
     * Protobuf messages compare by field values, so any Creature with the same fields finds the
     * entry, not only the same instance.
     */
    private final ObjectMap<Creature, Transform> transforms = new ObjectMap<>();
    private final Targets targets = new Targets();
    private final ResourceMeter.ResourceSource resources = new ResourceMeter.ResourceSource();
    /**
     * Default instance until the first setLocation, so readers never get null.
     */
    private Location location = Location.getDefaultInstance();
    /**
     * Null whenever the pointer is over no entity.
     */
    private Entity hoverTarget;
    /**
     * Changed only by advance; there is no setter.
     */
    private float time;
    private float effectTime;
    private float roofProgress;
    private int mapId;
    private int guideStep;
    private boolean faded;

    public Creature playerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(Creature playerPosition) {
        this.playerPosition = playerPosition;
    }

    public Hero getPlayer() {
        return player;
    }

    public void setPlayer(Hero player) {
        // Only the hero is swapped; profile stays the same Player object.
        this.player = player;
    }

    public Player getProfile() {
        return profile;
    }

    public IntMap<Entity> entities() {
        return entities;
    }

    public IntMap<Entity> getEntities() {
        // Returns the same map instance as entities().
        return entities();
    }

    /** The other players' heroes by id. */
    public IntMap<Hero> getPlayers() {
        return players;
    }

    /** The zone kinds the player is in, with the zone id. */
    public ObjectIntMap<Rank> getZones() {
        return zones;
    }

    public PanelMode getPanelMode() {
        return panelMode;
    }

    public void setPanelMode(PanelMode panelMode) {
        this.panelMode = panelMode;
    }

    public ObjectMap<ButtonId, ButtonAction> getButtonActions() {
        return buttonActions;
    }

    public ObjectMap<Slot, ItemEntry> getEquipment() {
        return equipment;
    }

    public IntMap<Item> getLoot() {
        return loot;
    }

    public IntMap<Item> getBackpack() {
        return backpack;
    }

    public IntMap<Item> getBank() {
        return bank;
    }

    public IntMap<Item> getDepot() {
        return depot;
    }

    public House getHouse() {
        return house;
    }

    public IntMap<QuestProgress> getQuests() {
        return quests;
    }

    public IntMap<Event> getEvents() {
        return events;
    }

    public IntMap<Pet> getPets() {
        return pets;
    }

    public Chat getChat() {
        return chat;
    }

    public AddonBook getAddonBook() {
        return addonBook;
    }

    public Hero getCharacter() {
        // Returns the same hero as getPlayer().
        return getPlayer();
    }

    public Creature getExecutionPosition() {
        return executionPosition;
    }

    public void setExecutionPosition(Creature executionPosition) {
        this.executionPosition = executionPosition;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getReputationCoins() {
        return reputationCoins;
    }

    public void setReputationCoins(long reputationCoins) {
        this.reputationCoins = reputationCoins;
    }

    public int getExperimentGroup() {
        return experimentGroup;
    }

    public void setExperimentGroup(int experimentGroup) {
        this.experimentGroup = experimentGroup;
    }

    /** Epoch seconds. */
    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /** The addon id voted for in each slot, by slot number. */
    public IntIntMap getVotes() {
        return votes;
    }

    public Progress getProgress() {
        return progress;
    }

    /** The moving entities' steps, by entity id. */
    public LongMap<Tile> tiles() {
        return tiles;
    }

    /** The NPCs' current actions, by entity id. */
    public LongMap<ActionSpec> actions() {
        return actions;
    }

    /** The entities' fades, by entity id. */
    public IntMap<EntityModifier> modifiers() {
        return modifiers;
    }

    public long playerId() {
        // Reads through the current hero, so after setPlayer it reports the new hero's id.
        return getPlayer().getId();
    }

    public entities.PlayerState playerState() {
        // Returns the single state object held in screenEffect.
        return screenEffect;
    }

    /** The map's tile ids by packed position. */
    public IntIntMap mapData() {
        return mapData;
    }

    /** Named strings of tiles (guild_name, world_name), by packed position. */
    public IntMap<ObjectMap<String, String>> tileLabels() {
        // A position without labels has no entry, so get returns null rather than an empty map.
        return tileLabels;
    }

    /** The guilds' emblem frames, by guild name. */
    public ObjectIntMap<String> guildEmblems() {
        // Lookups need a default for a guild with no emblem frame.
        return guildEmblems;
    }

    public Ground placements() {
        return placements;
    }

    /** Sprites changing at a position. */
    public ObjectMap<Creature, Transform> transforms() {
        return transforms;
    }

    public Targets targets() {
        return targets;
    }

    public ResourceMeter.ResourceSource resources() {
        return resources;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** The entity under the pointer, or null. */
    public Entity hoverTarget() {
        return hoverTarget;
    }

    public void setHoverTarget(Entity hoverTarget) {
        this.hoverTarget = hoverTarget;
    }

    /** Seconds since the client started. */
    public float time() {
        return time;
    }

    /**
     * Cooldowns are clamped at zero: with attackCooldown 0.3 and delta 0.5 the cooldown becomes
     * max(0, -0.2) = 0, while time grows by the full 0.5.
     */
    public void advance(float delta) {
        time += delta;
        // Because of the clamp, callers can test for exactly 0 to see that a cooldown is over.
        attackCooldown = Math.max(0f, attackCooldown - delta);
        petCooldown = Math.max(0f, petCooldown - delta);
        mountCooldown = Math.max(0f, mountCooldown - delta);
    }

    /** Seconds left of the screen effect. */
    public float effectTime() {
        // advance leaves this alone, unlike the cooldowns, so whoever sets it must also lower it.
        return effectTime;
    }

    public void setEffectTime(float effectTime) {
        this.effectTime = effectTime;
    }

    /** How far the roof above the player has faded, 0 to 1. */
    public float getRoofProgress() {
        return roofProgress;
    }

    public void setRoofProgress(float roofProgress) {
        // Stored as given; the setter does not clamp to 0..1.
        this.roofProgress = roofProgress;
    }

    public int mapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /** The guide's step the player is on. */
    public int guideStep() {
        return guideStep;
    }

    public void setGuideStep(int guideStep) {
        this.guideStep = guideStep;
    }

    /** Names are drawn faded, as while the player is dead. */
    public boolean isFaded() {
        return faded;
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    private float attackCooldown;
    /**
     * advance never changes the duration, so remaining / duration gives the fraction left: 1.5
     * left of 3 is 0.5.
     */
    private float attackCooldownDuration;
    private float petCooldown;
    private float petCooldownDuration;
    private float mountCooldown;
    private float mountCooldownDuration;
    private final IntSet mounts = new IntSet();
    private int observedId;
    private int selectedId;
    private int mana;
    private final Party party = new Party();
    private Npc talkingNpc;
    private final Trades trades = new Trades();
    private final IntSet houseKeys = new IntSet();
    private float houseFade;
    private boolean iconsDisabled;
    private final Labels labels = new Labels();
    /**
     * Kept apart from entities; this class never moves entries between the two maps.
     */
    private final IntMap<Entity> removed = new IntMap<>();
    private final NearbyHeroes nearbyHeroes = new NearbyHeroes();
    /**
     * Keyed by rank like zones but kept as a separate map; each rank holds one level, and putting
     * it again replaces that level.
     */
    private final ObjectIntMap<Rank> playerStatuses = new ObjectIntMap<>();

    /** Seconds left of the attack cooldown, counted down by advance. */
    public float getAttackCooldown() {
        return attackCooldown;
    }

    public float getAttackCooldownDuration() {
        return attackCooldownDuration;
    }

    public void startAttackCooldown(float duration) {
        // Sets both the remaining time and the total to duration, so the fraction starts again at
        // 1. A new start replaces any cooldown still running.
        attackCooldown = attackCooldownDuration = duration;
    }

    public float getPetCooldown() {
        return petCooldown;
    }

    public float getPetCooldownDuration() {
        return petCooldownDuration;
    }

    public void startPetCooldown(float duration) {
        // Same scheme as the attack cooldown: both values reset, and advance counts only the
        // remaining time down.
        petCooldown = petCooldownDuration = duration;
    }

    public float getMountCooldown() {
        return mountCooldown;
    }

    public float getMountCooldownDuration() {
        return mountCooldownDuration;
    }

    public void startMountCooldown(float duration) {
        // Same scheme as the attack cooldown: both values reset, and advance counts only the
        // remaining time down.
        mountCooldown = mountCooldownDuration = duration;
    }

    /** The mount ids the player owns. */
    public IntSet getMounts() {
        return mounts;
    }

    /** Watching another hero's game instead of playing. */
    public boolean isObserving() {
        // Any nonzero id, negative ones included, counts as observing.
        return observedId != 0;
    }

    /** The hero watched, 0 for none. */
    public int observedId() {
        return observedId;
    }

    public void setObservedId(int observedId) {
        // Setting 0 ends observing as far as isObserving is concerned.
        this.observedId = observedId;
    }

    /** The hero the player selected, 0 for none. */
    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    public Party getParty() {
        return party;
    }

    /** The NPC the player talks to, or null. */
    public Npc getTalkingNpc() {
        return talkingNpc;
    }

    public void setTalkingNpc(Npc talkingNpc) {
        // Null ends the conversation as far as getTalkingNpc is concerned.
        this.talkingNpc = talkingNpc;
    }

    public Trades getTrades() {
        return trades;
    }

    /** The house types the player holds a key to: only the other houses' tiles get the no-access mark. */
    public IntSet houseKeys() {
        return houseKeys;
    }

    /** How far the no-access marks of houses have faded in, 0 (hidden) to 1. */
    public float houseFade() {
        return houseFade;
    }

    public void setHouseFade(float houseFade) {
        // Stored as given; the setter does not clamp to 0..1.
        this.houseFade = houseFade;
    }

    /** NPC icons are not shown. */
    public boolean iconsDisabled() {
        return iconsDisabled;
    }

    public void setIconsDisabled(boolean iconsDisabled) {
        this.iconsDisabled = iconsDisabled;
    }

    /** The text labels of the world. */
    public Labels labels() {
        return labels;
    }

    /** The entities the server removed, by id. */
    public IntMap<Entity> removed() {
        return removed;
    }

    public NearbyHeroes nearbyHeroes() {
        return nearbyHeroes;
    }

    /** The player's own statuses with their level, such as the mana shield's percentage. */
    public ObjectIntMap<Rank> playerStatuses() {
        return playerStatuses;
    }
}
