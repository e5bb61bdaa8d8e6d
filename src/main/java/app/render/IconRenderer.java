/*
 * Draws an 8x8 icon for every Npc in the game, next to the Npc's name label, unless icons are
 * disabled. render() filters entities to Npcs, and drawIconFor picks the icon region from the
 * atlas. drawIcon then measures the Npc's screen position, sprite size and name text layout to
 * work out the icon's position and alpha.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.github.tommyettinger.textra.Layout;

import game.entity.Entity;
import game.entity.EntityModifier;
import game.entity.Npc;
import client.GameClient;
import app.layout.RegionSizer;
import scene.CameraView;
import scene.RenderContext;
import game.rules.DrawUtil;

/**
 * Draws the icons of {@link Npc}s.
 */
public class IconRenderer extends BaseRenderer {

  private final RegionSizer regionSize = new RegionSizer();
  private final Vector2 offset = new Vector2();

  public IconRenderer(RenderContext context) {
    super(context);
  }

  private void drawIcon(Npc npc, TextureRegion iconRegion) {
    EntityModifier npcModifier = Client.game().modifiers().get(npc.id());
    // A missing modifier means fully opaque.
    float a = npcModifier == null ? 1 : npcModifier.alpha();
    GameClient game = Client.game();
    CameraView cameraView = Client.camera();
    DrawUtil.toScreen(npc, game, Client.data(),
        cameraView, offset);
    DrawUtil.measure(npc, Client.data(), regionSize);
    float xPadding = 2;
    String text = npc.displayName(Client.locale());
    Layout layout = textLayout.layout(Client.font(), text);
    int yPadding = npc.definition().hasSubtitle() ? -6 : 0;
    float labelLineHeight = layout.getHeight();
    float width = layout.getWidth();
    // The name label is centred over the sprite, so its right edge is offset.x + (spriteWidth -
    // textWidth) / 2 + textWidth. For example, a sprite of 32 and text of 20 gives offset.x + 26,
    // then 2 pixels of padding.
    float iconX = xPadding + (offset.x + ((regionSize.width() - width) / 2 + width));
    // Centres the 8-pixel icon within the label line's height; with a 12-pixel line it sits 2
    // pixels in from the line's edge. Npcs with a subtitle get a yPadding of -6, which raises y by
    // 6.
    float iconY = offset.y - labelLineHeight - yPadding - 1
        + (labelLineHeight - 8f) / 2;
    Client.batch().setColor(1, 1, 1, a);
    drawSized(iconRegion, iconX, iconY, 8f, 8f);
  }

  private void drawIconFor(Npc npc) {
    int iconIndex = npc.definition().getIconId();
    // Icon id 0 falls back to icon 1.
    if (iconIndex == 0) {
      iconIndex = 1;
    }
    TextureRegion iconRegion = Client.data().atlases().icons().regionAt(iconIndex);
    drawIcon(npc, iconRegion);
  }

  @Override
  public void render() {
    if (Client.game().iconsDisabled()) {
      return;
    }
    for (Entity entity : Client.game().entities().values()) {
      if (!(entity instanceof Npc)) {
        continue;
      }
      drawIconFor((Npc) entity);
    }
  }
}
