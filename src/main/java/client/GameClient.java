package client;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;

import game.effects.EffectProto.Effect.Rank;
import game.entity.Entity;
import game.entity.Hero;
import proto.TileGrid.Creature;
import ui.Hud.Actions.ButtonAction;
import ui.Hud.Buttons.ButtonId;
import world.player.Player;

/** The client-side world: the player, the entities around and the HUD state. */
public class GameClient {
    private Creature playerPosition = Creature.getDefaultInstance();
    private Hero player;
    private final Player playerState = new Player();
    private final IntMap<Entity> entities = new IntMap<>();
    private final IntMap<Hero> players = new IntMap<>();
    private final ObjectIntMap<Rank> zones = new ObjectIntMap<>();
    private PanelMode panelMode = PanelMode.NONE;
    private final ObjectMap<ButtonId, ButtonAction> buttonActions = new ObjectMap<>();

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
}
