/*
 * Draws an animated mana shield overlay on nearby heroes that carry the mana shield effect. It
 * also draws one on the player when the player's statuses give a nonzero shield level. Both paths
 * end in drawShieldAt, which picks the current animation frame from game time, places it over the
 * hero through DrawUtil.placeEntity, and draws it with the hero's modifier alpha. Nearby heroes
 * always get the 50 percent sprite; only the player's sprite depends on the level.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;

import game.entity.EntityModifier;
import game.entity.Hero;
import client.GameClient;
import app.layout.RegionSizer;
import game.effects.EffectProto.Effect.Rank;
import scene.CameraView;
import scene.RenderContext;
import game.rules.DrawUtil;
import game.rules.Flags;
import game.rules.SpriteKey;

public class ManaShieldRenderer extends BaseRenderer {

  private final RegionSizer regionSize = new RegionSizer();
  private final Vector2 offset = new Vector2();

  public ManaShieldRenderer(RenderContext context) {
    super(context);
  }

  private void drawShieldAt(Hero hero, SpriteKey key) {
    GameClient game = Client.game();
    Array<TextureRegion> regions = Client.data().atlases().overlays().frames(key.getKey());
    // Frames advance every 0.25 time units and loop. For example, time 1.3 gives step 5, which
    // wraps to frame 1 with 4 frames.
    int index = (int) (Client.game().time() / 0.25F) % regions.size;
    TextureRegion region = regions.get(index);
    regionSize.setWidth(region.getRegionWidth());
    regionSize.setHeight(region.getRegionHeight());
    CameraView cameraView = Client.camera();
    DrawUtil.placeEntity(hero, regionSize, game, cameraView, offset);
    EntityModifier heroModifier = Client.game().modifiers().get(hero.id());
    // A missing modifier means fully opaque.
    float transparency = heroModifier == null ? 1 : heroModifier.alpha();
    Client.batch().setColor(1, 1, 1, transparency);
    drawRegion(region, offset.x, offset.y);
  }

  private void drawShieldedHeroes() {
    GameClient game = Client.game();
    LongArray ids = game.nearbyHeroes().ids();
    for (int n = 0; n < ids.size; n++) {
      long id = ids.get(n);
      // Ids come as longs but entities are looked up by int, hence the narrowing cast; an id with
      // no entity is skipped.
      Hero hero = (Hero) game.entities().get((int) id);
      if (hero == null) {
        continue;
      }
      drawShieldIfActive(hero);
    }
  }

  private void drawShieldIfActive(Hero hero) {
    if (Flags.has(hero.getEffects(), Rank.MANA_SHIELD)) {
      drawShieldAt(hero, SpriteKey.MANA_SHIELD_50_PERCENT);
    }
  }

  private void drawPlayerShield() {
    GameClient game = Client.game();
    int percentage = Flags.level(game.playerStatuses(), Rank.MANA_SHIELD);
    if (percentage == 0) {
      return; // No mana shield
    }
    // Any nonzero level other than 50 uses the 100 percent sprite.
    SpriteKey key = percentage == 50 ? SpriteKey.MANA_SHIELD_50_PERCENT
        : SpriteKey.MANA_SHIELD_100_PERCENT;
    Hero hero = game.getPlayer();
    drawShieldAt(hero, key);
  }

  @Override
  public void render() {
    drawShieldedHeroes();
    drawPlayerShield();
  }
}
