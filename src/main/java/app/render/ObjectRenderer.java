/*
 * Turns each Npc without a parent into one draw command for the list overlay base class. findEntry
 * accepts those Npcs, and addEntries picks the Npc's sprite animation. It switches to the
 * transformed variant when the definition lists transform requirements and all are met, and adds a
 * pulsing tint when NpcHighlight applies. prepareEntry adds nothing, and the name builder is
 * cleared and rebuilt on each lookup.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.List;
import java.util.Random;

import game.entity.Entity;
import game.entity.Npc;
import client.GameClient;
import requirement.RequirementProto.Requirement;
import app.session.InteractionState;
import app.tables.PaletteTable;
import time.Clock;
import scene.DrawCommand;
import app.view.NpcHighlight;
import app.view.Pulse;
import scene.RenderContext;
import game.rules.RequirementChecker;

/**
 * Draws {@link Npc}s.
 */
public class ObjectRenderer extends ListOverlayBase<Npc> {

  private final Clock clock = new Clock();
  private final Random random = new Random();
  private final Color tint = new Color();
  private final StringBuilder nameBuilder = new StringBuilder();

  public ObjectRenderer(RenderContext context) {
    super(context);
  }

  private Array<TextureRegion> getAnimationRegions(int type, boolean transformed) {
    // Builds the atlas name "12", or "12_transformed" for a transformed Npc with sprite 12.
    nameBuilder.clear();
    nameBuilder.append(type);
    if (transformed) {
      nameBuilder.append("_transformed");
    }
    return Client.data().atlases().objects().regions(nameBuilder);
  }

  @Override
  protected Npc findEntry(Entity entity) {
    // A parent id of -1 marks a top-level entity; only those produce an entry here.
    if (entity.parentId() != -1) {
      return null;
    }
    return entity instanceof Npc ? (Npc) entity : null;
  }

  @Override
  protected void prepareEntry(Npc npc, Array<DrawCommand> layer) {
  }

  @Override
  protected void addEntries(Npc npc, Array<DrawCommand> layer) {
    GameClient game = Client.game();
    // Skips Npcs listed as removed, unless they still have an entry in the game's tiles map.
    if (game.removed().containsKey(npc.id())
        && !game.tiles().containsKey(npc.id())) {
      return;
    }
    List<Requirement> transformations
        = npc.definition().getTransformRequirementsList();
    // An empty requirement list means the Npc is never transformed, and the checker is not called.
    boolean transformed = !transformations.isEmpty()
        && RequirementChecker.areAllRequirementsMet(transformations, game, clock, random);
    int type = npc.spriteId();
    Array<TextureRegion> regions = getAnimationRegions(type, transformed);
    DrawCommand drawCommand = newCommand().regions(regions);
    InteractionState interaction
        = Client.interactionState();
    PaletteTable palette
        = Client.data().definitions().palettes();
    boolean selected = NpcHighlight.applies(game, npc, clock, random,
        interaction, palette);
    if (selected) {
      drawCommand.effect(Client.highlightEffect());
      // Brightness is 0.5 + pulse / 2. For example, a pulse of 0.6 gives 0.8, so red and green
      // become 0.8 while blue stays 0.5, a yellowish tint.
      float brightness = 0.5f + Pulse.at(game.time()) / 2f;
      tint.set(brightness, brightness, 0.5f, 1);
      drawCommand.tint(tint);
    }
    layer.add(drawCommand);
  }
}
