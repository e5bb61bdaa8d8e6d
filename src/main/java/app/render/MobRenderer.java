/*
 * Supplies ListOverlayBase with top-level, visible Mob entities. Each one gets a single command
 * holding the frames of its base sprite or of one of its variants, chosen from the mob id.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

import game.entity.Entity;
import game.entity.Mob;
import atlas.SpriteAtlas;
import scene.DrawCommand;
import scene.RenderContext;

/**
 * Draws {@link Mob}s.
 */
public class MobRenderer extends ListOverlayBase<Mob> {

  /**
   * Reused to build every mob's sprite key.
   */
  private final StringBuilder nameBuilder = new StringBuilder();

  public MobRenderer(RenderContext context) {
    super(context);
  }

  @Override
  protected Mob findEntry(Entity entity) {
    // Only top-level entities are drawn here; child entities are left out.
    if (entity.parentId() != -1) {
      return null;
    }

    if (!(entity instanceof Mob)) {
      return null;
    }

    Mob mob = (Mob) entity;
    // Hidden mobs are not drawn.
    return mob.isHidden() ? null : mob;
  }

  @Override
  protected void prepareEntry(Mob mob, Array<DrawCommand> layer) {
  }

  @Override
  protected void addEntries(Mob mob, Array<DrawCommand> layer) {
    // Mob frames come from the item atlas, fetched with the argument false.
    SpriteAtlas itemAtlas = Client.data().atlases().itemAtlas(false);
    long id = mob.id();
    // Slot 0 is the base sprite and slots 1..n are the variants. With variantCount 2 and id 7, 7 %
    // 3 = 1, which picks "_variant0".
    int variantCount = mob.variantCount() + 1;
    // With a variantCount of 0 the divisor is 1, so every such mob uses the base sprite.
    int variant = (int) (id % variantCount);
    // Shared builder; cleared so the previous entry's name does not carry over.
    nameBuilder.clear();
    nameBuilder.append(mob.spriteName());
    // A negative id gives a remainder of 0 or less, so the base sprite is used.
    if (variant > 0) {
      nameBuilder.append("_variant").append(variant - 1);
    }
    // The builder itself is passed as the key, and the returned frames go into a fresh pooled
    // command.
    Array<TextureRegion> regions = itemAtlas.regions(nameBuilder);
    layer.add(newCommand().regions(regions));
  }
}
