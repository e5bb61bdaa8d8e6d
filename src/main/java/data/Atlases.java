/*
 * Loads sprite atlases lazily and caches them by name, so after the first call each accessor keeps
 * returning the same SpriteAtlas. Each accessor maps a fixed name to one internal atlas file. The
 * first call for a name reads the file and builds its textures, which needs a running libGDX
 * application with a GL context.
 */
package data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

import atlas.SpriteAtlas;

/** The sprite atlases, each loaded from atlas/{name}.atlas on first use. */
public class Atlases {
    /**
     * Entries are never removed, so a loaded atlas stays in memory as long as this object lives.
     */
    private final ObjectMap<String, SpriteAtlas> loaded = new ObjectMap<>();

    private SpriteAtlas get(String name) {
        SpriteAtlas atlas = loaded.get(name);
        if (atlas == null) {
            // A missing or unreadable file makes TextureAtlas throw here, and nothing is cached,
            // so the next call tries the load again.
            atlas = new SpriteAtlas(new TextureAtlas(Gdx.files.internal("atlas/" + name + ".atlas")));
            loaded.put(name, atlas);
        }
        return atlas;
    }

    public SpriteAtlas getInterfaceAtlas() {
        return get("interface");
    }

    public SpriteAtlas ui() {
        // Returns the same cached atlas as getInterfaceAtlas.
        return getInterfaceAtlas();
    }

    public SpriteAtlas getEffectAtlas() {
        return get("effects");
    }

    /** Item sprites of entities: the front ones, or the back ones. */
    public SpriteAtlas itemAtlas(boolean front) {
        // true loads items_front and false loads items_back; the two are cached separately, each
        // on its first use.
        return get(front ? "items_front" : "items_back");
    }

    /** Items lying on the ground, by item id. */
    public SpriteAtlas items() {
        // A separate atlas from the two item atlases that itemAtlas picks between.
        return get("ground_items");
    }

    public SpriteAtlas structureAtlas() {
        return get("structures");
    }

    public SpriteAtlas actionIcons() {
        return get("actions");
    }

    /** Shapes drawn over the world: veils, house marks, mana shields. */
    public SpriteAtlas overlays() {
        return get("overlays");
    }

    /** NPC icons, by icon id. */
    public SpriteAtlas icons() {
        return get("icons");
    }

    /** NPC sprites, by sprite id. */
    public SpriteAtlas objects() {
        return get("objects");
    }

    /** Outfit parts, by part id: four facing blocks each. */
    public SpriteAtlas bodies() {
        return get("bodies");
    }

    /** The glows of outfit parts, and lights. */
    public SpriteAtlas glows() {
        return get("glows");
    }

    /** Unit bodies and their addons, by sprite id. */
    public SpriteAtlas units() {
        return get("units");
    }

    /** Special looks. */
    public SpriteAtlas specials() {
        return get("specials");
    }
}
