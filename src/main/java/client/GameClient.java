package client;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;

import entity.ItemEntry;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Entity;
import game.entity.Hero;
import inventory.InventoryProtos.Container.Slot;
import model.EventProto.Event;
import model.PetProto.PetCollection.Pet;
import model.QuestProgressProto.QuestLog.QuestProgress;
import proto.Items.Item;
import proto.TileGrid.Creature;
import proto.WorldState.CreatureData;
import ui.Hud.Actions.ButtonAction;
import ui.Hud.Buttons.ButtonId;
import world.player.Player;

/** The client-side world: the player and its things, the entities around and the HUD state. */
public class GameClient {
    private Creature playerPosition = Creature.getDefaultInstance();
    private Hero player = new Hero(CreatureData.getDefaultInstance());
    private Player playerState = new Player();
    private final IntMap<Entity> entities = new IntMap<>();
    private final IntMap<Hero> players = new IntMap<>();
    private final ObjectIntMap<Rank> zones = new ObjectIntMap<>();
    private PanelMode panelMode = PanelMode.NONE;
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
    private long gold;
    private long reputationCoins;
    private int experimentGroup;
    private long creationTime;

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
        this.player = player;
    }

    public Player getPlayerState() {
        return playerState;
    }

    public IntMap<Entity> entities() {
        return entities;
    }

    public IntMap<Entity> getEntities() {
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
        return getPlayer();
    }

    public void setPlayerState(Player playerState) {
        this.playerState = playerState;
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

    private final IntIntMap votes = new IntIntMap();
    private final Progress progress = new Progress();

    /** The addon id voted for in each slot, by slot number. */
    public IntIntMap getVotes() {
        return votes;
    }

    public Progress getProgress() {
        return progress;
    }

    public Player getProfile() {
        return getPlayerState();
    }
}
