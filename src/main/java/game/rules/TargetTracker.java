/*
 * Decides whether the player can act on an automation action's target. It remembers the last
 * action by reference, plus a sticky flag. Once a check on that action passes, the flag widens the
 * range and can let a target on another z level pass.
 */
package game.rules;

import automation.Script.Sequence.Action;
import client.GameClient;
import proto.TileGrid.Creature;

public class TargetTracker {

    private final GameClient world;

    private boolean sticky;
    private Action lastTarget;

    public TargetTracker(GameClient world) {
        this.world = world;
    }

    /**
     * Non-sticky checks and checks on non-ranged actions use 3. For example, a ranged action with
     * hits 8 is checked at 3 first and, once that passes, at 8. Hits of 0 or less give 20.
     */
    private int getRange(Action current) {
        boolean isSticky = sticky && current.isRanged();

        if (!isSticky) {
            return 3;
        }

        int hits = current.getSettings().getHits();

        return hits > 0 ? hits : 20;
    }

    private boolean isReachable(Action action) {
        Creature playerLocation = world.playerPosition();
        Creature targetLocation = action.getTarget();

        int range = getRange(action);

        return TileGeometry.isWithinRange(playerLocation, targetLocation, range);
    }

    private boolean canAttack(Action action) {
        Creature playerLocation = world.playerPosition();
        Creature targetLocation = action.getTarget();

        boolean allowDiagonal = action.getSettings().allowsDiagonal();

        // Evaluates as z match OR (sticky AND diagonal allowed), reading sticky from the previous
        // check.
        return playerLocation.getZ() == targetLocation.getZ() || sticky && allowDiagonal;
    }

    public boolean tryTarget(Action current) {
        // Actions are compared by reference, and a different one starts without stickiness.
        if (current != lastTarget) {
            lastTarget = current;
            sticky = false;
        }

        boolean canAccess = canAttack(current) && isReachable(current);

        // Both checks above read the old sticky value. A failure clears it, so the next call
        // starts at the narrow range again.
        sticky = canAccess;

        return canAccess;
    }
}
