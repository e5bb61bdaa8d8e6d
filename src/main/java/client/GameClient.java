package client;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;

import entity.ItemEntry;
import game.entity.Hero;
import inventory.InventoryProtos.Container.Slot;
import model.EventProto.Event;
import model.PetProto.PetCollection.Pet;
import model.QuestProgressProto.QuestLog.QuestProgress;
import proto.Items.Item;
import proto.TileGrid.Creature;
import world.player.Player;

/** The client-side world: what the server has told the client about the player and its things. */
public class GameClient {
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
    private Hero player = new Hero();
    private Player playerState = new Player();
    private Creature executionPosition = Creature.getDefaultInstance();
    private long gold;
    private long reputationCoins;
    private int experimentGroup;
    private long creationTime;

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

    public Hero getPlayer() {
        return player;
    }

    public void setPlayer(Hero player) {
        this.player = player;
    }

    public Hero getCharacter() {
        return getPlayer();
    }

    public Player getPlayerState() {
        return playerState;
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
}
