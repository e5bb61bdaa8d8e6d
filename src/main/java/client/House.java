/*
 * Holds the player's house vault as one mutable map of items with int keys.
 */
package client;

import com.badlogic.gdx.utils.IntMap;

import proto.Items.Item;

public class House {
    private final IntMap<Item> vault = new IntMap<>();

    public IntMap<Item> getVault() {
        return vault;
    }
}
