/*
 * Draws each Label in the game's label collection as wrapped text at its tile position. drawLabel
 * lays out the text wrapped at 128 pixels and stores that layout's size in regionSize, so
 * DrawUtil.placeAtTile can place the whole block at the label's tile. It then draws the text in
 * the label's colour with y lowered by 16.
 */
package app.render;

import com.badlogic.gdx.math.Vector2;
import com.github.tommyettinger.textra.Layout;

import app.entity.Label;
import client.GameClient;
import app.layout.RegionSizer;
import scene.CameraView;
import scene.RenderContext;
import game.rules.DrawUtil;

/**
 * Draws {@link Label}s.
 */
public class LabelRenderer extends BaseRenderer {

  private final RegionSizer regionSize = new RegionSizer();
  private final Vector2 offset = new Vector2();

  public LabelRenderer(RenderContext context) {
    super(context);
  }

  private void drawLabel(Label label) {
    GameClient game = Client.game();
    CameraView cameraView = Client.camera();
    String text = label.text(Client.locale());
    Layout layout = textLayout.wrappedLayout(Client.font(), text, 128);
    regionSize.setWidth(layout.getWidth());
    regionSize.setHeight(layout.getHeight());
    DrawUtil.placeAtTile(label.position(), regionSize, game, cameraView, offset);
    drawText(text, offset.x, offset.y - 16, label.color(), layout.getWidth());
  }
  
  @Override
  public void render() {
    for (Label label : Client.game().labels().all().values()) {
      drawLabel(label);
    }
  }
}
