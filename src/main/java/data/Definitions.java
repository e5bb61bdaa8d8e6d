package data;

import catalog.AddonCatalog;

public class Definitions {
    private final ItemRegistry items = new ItemRegistry();

    public ItemRegistry getItems() {
        return items;
    }

    private final AddonCatalog addons = new AddonCatalog();

    public AddonCatalog getAddons() {
        return addons;
    }
}
