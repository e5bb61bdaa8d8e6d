/*
 * Checks the 3×3 block of tiles centred on the player's tile, on the player's floor, and reports
 * whether any of those tiles has a non-zero blocker id.
 */
package game.rules;

import client.GameClient;

import proto.TileGrid;

import maps.TileLookup;

public class AdjacentTileChecker {
    
    public static boolean hasAdjacentBlockingTile(GameClient gameClient, TileLookup tileLookup) {
        TileGrid.Creature center = gameClient.playerPosition();
        int floor = center.getZ();
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dy = -1; dy <= 1; ++dy) {
                // Both offsets run from -1 to 1, so nine tiles are read, and that includes the
                // player's own tile.
                if (tileLookup.getTile(center.getX() + dx, center.getY() + dy, floor).getBlockerId() != 0)
                    return true;
            }
        }
        return false;
    }
    
}
