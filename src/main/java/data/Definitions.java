/*
 * Holds every definition table the game loads, each created once as a final field and handed out
 * by reference, so the loading code fills the very objects that game code reads later. No getter
 * copies or wraps anything, and there are no setters: a table is never replaced, only changed in
 * place. The look maps and underwater floors are keyed by int ids, and IntMap returns null for an
 * id that was never put.
 */
package data;

import catalog.AddonCatalog;

import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

import app.defs.UnitDefs;
import app.lookdefs.LookDef;
import app.tables.PaletteTable;
import app.tables.TileEffectTable;
import game.quests.QuestData;
import guide.Guide;

public class Definitions {
    private final ItemRegistry items = new ItemRegistry();
    private final AddonCatalog addons = new AddonCatalog();
    private final TileTypes tileTypes = new TileTypes();
    private final IntMap<IntSet> underwaterLevels = new IntMap<>();
    private final TileEffectTable effects = new TileEffectTable();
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
    public IntMap<IntSet> underwaterLevels() {
        return underwaterLevels;
    }

    /** The tile effects by id. */
    public TileEffectTable effects() {
        return effects;
    }

    public Guide guide() {
        return guide;
    }

    /**
     * These fields come after the getters, but they are still set when the object is built, just
     * like the ones above.
     */
    private final HouseDefs houseDefs = new HouseDefs();
    private final PaletteTable palettes = new PaletteTable();
    private final IntMap<LookDef> outfitDefs = new IntMap<>();
    private final IntMap<LookDef> specialDefs = new IntMap<>();
    private final UnitDefs unitDefs = new UnitDefs();
    private final QuestData quests = new QuestData();

    public HouseDefs houseDefs() {
        return houseDefs;
    }

    public PaletteTable palettes() {
        return palettes;
    }

    /** The outfit looks by id; look 1 is the heroes' outfit. */
    public IntMap<LookDef> outfitDefs() {
        return outfitDefs;
    }

    /** The special looks by id. */
    public IntMap<LookDef> specialDefs() {
        return specialDefs;
    }

    public UnitDefs unitDefs() {
        return unitDefs;
    }

    public QuestData getQuests() {
        return quests;
    }
}
