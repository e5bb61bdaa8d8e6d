package catalog;

import com.badlogic.gdx.utils.IntMap;

import cosmetic.Addons.Addon;

/** Addons by id. */
public class AddonCatalog extends IntMap<Addon> {
}
