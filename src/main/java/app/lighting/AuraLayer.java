/*
 * Adds light around entities that carry either of two effect flags, checking each entity in the
 * client's entity map once per draw.
 */
package app.lighting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import client.GameClient;
import data.GameData;
import game.effects.EffectProto.Effect.Rank;
import game.entity.Entity;
import game.rules.Flags;
import game.rules.PlayerState;
import scene.CameraView;

/** The auras of entities: gold around golden ones, blue around mana shields. */
public class AuraLayer extends LightLayer {
    public AuraLayer(GameClient client, PlayerState settings, GameData data, CameraView camera, SpriteBatch batch) {
        super(client, settings, data, camera, batch);
    }

    @Override
    public void draw() {
        for (Entity entity : client.entities().values()) {
            // The two checks are independent, so an entity with both flags gets a gold light and
            // then a sky-blue light, both of size 64.
            if (Flags.has(entity.getEffects(), Rank.GOLDEN)) {
                lightEntity(entity, 64f, Color.GOLD);
            }
            if (Flags.has(entity.getEffects(), Rank.MANA_SHIELD)) {
                lightEntity(entity, 64f, Color.SKY);
            }
        }
    }
}
