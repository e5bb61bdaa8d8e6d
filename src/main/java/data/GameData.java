/*
 * Gathers everything the client loads into one object: the definitions, the creature types by id,
 * the atlases and the maps. Each part is made once and returned by reference. getAssets, atlases
 * and graphics all return the same Atlases, and data, definitions and getDefinitions all return
 * the same Definitions.
 */
package data;

import com.badlogic.gdx.utils.IntMap;

import maps.Maps;
import proto.WorldState.CreatureType;

/** The game's loaded data: definitions, creature types by id, atlases and maps. */
public class GameData {
    private final Definitions definitions = new Definitions();
    /**
     * The four creature maps hold the same value type, so the map an id is looked up in decides
     * what kind of creature it is.
     */
    private final IntMap<CreatureType> mobs = new IntMap<>();
    private final IntMap<CreatureType> companions = new IntMap<>();
    private final IntMap<CreatureType> structures = new IntMap<>();
    private final IntMap<CreatureType> npcs = new IntMap<>();
    private final Atlases atlases = new Atlases();
    private final Maps maps = new Maps();

    public Definitions getDefinitions() {
        return definitions;
    }

    public IntMap<CreatureType> getMobs() {
        return mobs;
    }

    public IntMap<CreatureType> getCompanions() {
        return companions;
    }

    public IntMap<CreatureType> getStructures() {
        return structures;
    }

    public IntMap<CreatureType> getNpcs() {
        return npcs;
    }

    public Atlases getAssets() {
        return atlases();
    }

    public Definitions data() {
        return getDefinitions();
    }

    public Atlases atlases() {
        return atlases;
    }

    public Atlases graphics() {
        return atlases();
    }

    public Maps maps() {
        return maps;
    }

    public Definitions definitions() {
        return getDefinitions();
    }
}
