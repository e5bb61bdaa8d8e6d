/*
 * Builds the map of entities shown to the player on each call, keyed by packed position. Excluded
 * roles and companions are skipped. Heroes go through isHeroShown, which inside training or
 * protection zones counts heroes per position and hides them until a third one shares that spot.
 * Both maps are fields that are reused between calls.
 */
package game.rules;

import client.GameClient;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import game.entity.Companion;
import game.entity.Entity;
import game.entity.Hero;
import proto.TileGrid.Creature;
import shared.Accounts.Account.Role;
import game.effects.EffectProto.Effect;

public class CreatureVisibility {

    private final GameClient world;
    private final PlayerState playerState;

    /**
     * Hero count per position for one pass. It is cleared at the start of every
     * getVisibleCreatures call, so counts never carry over.
     */
    private final ObjectIntMap<Creature> heroesPerTile;
    private final IntMap<Entity> visibleCreatures;

    public CreatureVisibility(GameClient world, PlayerState playerState) {
        this.world = world;
        this.playerState = playerState;

        heroesPerTile = new ObjectIntMap<Creature>();
        visibleCreatures = new IntMap<Entity>();
    }

    private boolean isProtectionZone(Entity entity) {
        return Flags.has(entity.getEffects(), Effect.Rank.PROTECTION_ZONE);
    }

    private boolean isHeroShown(Entity entity) {
        boolean ignoreLimit = playerState.isIgnoringLimits();
        boolean isOtherPlayer = world.getPlayers().containsKey(entity.getId());
        boolean isLocalPlayer = entity.getId() == world.getPlayer().getId();

        // The local player is hidden when it also appears among the other players, unless limits
        // are ignored.
        if (isLocalPlayer && isOtherPlayer && !ignoreLimit) {
            return false;
        }

        boolean inSafeZone = world.getZones().containsKey(Effect.Rank.TRAINING);

        if (!inSafeZone && !isProtectionZone(entity)) {
            return true;
        }

        heroesPerTile.put(
            entity.getCreature(),
            heroesPerTile.get(entity.getCreature(), 0) + 1
        );

        // The count includes the current hero, so on one position the first two heroes return
        // false and the third and later ones return true.
        return heroesPerTile.get(entity.getCreature(), 0) >= 3;
    }

    private boolean isExcludedType(Entity entity) {
        Role role = entity.getRole();

        return role == Role.MODERATOR || role == Role.OTHERS || entity instanceof Companion;
    }

    /**
     * Returns the same field instance every time, and the next call replaces its contents.
     * Entities that share a packed position overwrite each other, so only the last one iterated
     * remains.
     */
    public IntMap<Entity> getVisibleCreatures() {
        heroesPerTile.clear();
        visibleCreatures.clear();

        if (world.getProfile().isHidden()) {
            return visibleCreatures;
        }

        for (Entity entity : world.getEntities().values()) {
            if (isExcludedType(entity)) {
                continue;
            }

            if (entity instanceof Hero && !isHeroShown(entity)) {
                continue;
            }

            visibleCreatures.put(PositionPacker.pack(entity.getCreature()), entity);
        }

        return visibleCreatures;
    }
}
