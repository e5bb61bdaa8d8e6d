/*
 * Scales a brightness by the alpha of the entity's modifier.
 */
package scene;

import client.GameClient;
import game.entity.Entity;
import game.entity.EntityModifier;

public class Lighting {
    /** The brightness, faded with the entity's modifier (1 without one). */
    public static float alpha(Entity entity, float brightness, GameClient client) {
        EntityModifier modifier = client.modifiers().get(entity.getId());
        // A brightness of 0.8 with a modifier alpha of 0.5 gives 0.4.
        return brightness * (modifier == null ? 1f : modifier.alpha());
    }
}
