package data;

import atlas.SpriteAtlas;

/** The loaded sprite atlases. */
public class Assets {
    private SpriteAtlas atlas;

    /** The item sprites, named by item id. */
    public SpriteAtlas getAtlas() {
        return atlas;
    }

    public void setAtlas(SpriteAtlas atlas) {
        this.atlas = atlas;
    }
}
