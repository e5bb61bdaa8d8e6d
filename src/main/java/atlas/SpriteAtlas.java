package atlas;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Named sprites of one texture atlas. */
public class SpriteAtlas {
    private final TextureAtlas atlas;

    public SpriteAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public TextureRegion getRegion(String name) {
        return atlas.findRegion(name);
    }
}
