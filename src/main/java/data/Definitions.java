package data;

import catalog.AddonCatalog;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

import game.effects.EffectProto.Effect;
import guide.Guide;

public class Definitions {
    private final ItemRegistry items = new ItemRegistry();
    private final AddonCatalog addons = new AddonCatalog();
    private final TileTypes tileTypes = new TileTypes();
    private final IntMap<IntSet> levels = new IntMap<>();
    private final IntMap<Effect> effects = new IntMap<>();
    private final Guide guide = new Guide();

    public ItemRegistry getItems() {
        return items;
    }

    public AddonCatalog getAddons() {
        return addons;
    }

    public TileTypes tileTypes() {
        return tileTypes;
    }

    /** The underwater floors of each map, by map id. */
    public IntMap<IntSet> levels() {
        return levels;
    }

    /** The tile effects by id. */
    public IntMap<Effect> effects() {
        return effects;
    }

    public Guide guide() {
        return guide;
    }
}
