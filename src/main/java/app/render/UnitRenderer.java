package app.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.List;
import java.util.Random;

import app.defs.LayerDefs;
import app.defs.UnitDefs.UnitDef;
import game.entity.Entity;
import game.entity.Hero;
import client.GameClient;
import atlas.SpriteAtlas;
import app.lookdefs.LookDef;
import app.proto.look.LookProto;
import proto.TileGrid;
import requirement.RequirementProto.Requirement;
import app.tables.TileEffectTable;
import time.Clock;
import scene.DrawCommand;
import app.view.HeroHighlight;
import app.view.OutfitDrawer;
import scene.RenderContext;
import game.rules.RequirementChecker;

/**
 * 渲染{@link Hero}.
 */
public class UnitRenderer extends ListOverlayBase<Hero> {

  private final StringBuilder nameBuilder = new StringBuilder();
  private final OutfitDrawer unitGroup = new OutfitDrawer(this::newCommand);
  private final OutfitDrawer.LayerOrder
      unitLayerType = LayerDefs.LayerDef::drawOrder;
  private final Clock lightMap = new Clock();
  private final Random random = new Random();

  public UnitRenderer(RenderContext context) {
    super(context);
  }

  private void addNormalLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {

    LookProto.Look.Outfit unit = hero.appearance().getOutfit();
    TileGrid.Orientation.Direction direction = hero.direction();
    TileEffectTable tileEffect = Client.data().definitions().effects();
    SpriteAtlas atlas = Client.data().atlases().bodies();
    SpriteAtlas glowAtlas = Client.data().atlases().glows();
    LookDef.Outfit effect
        = Client.data().definitions().outfitDefs().get(1).outfit();
    int color = unitDef.color();
    boolean bright = HeroHighlight.applies(hero, Client.playerState());
    unitGroup.drawOutfit(layer, unit, direction, tileEffect, atlas, glowAtlas,
        effect, unitLayerType, 0, color, bright);
  }

  /**
   * Builds names like "12_addon", or "12_transformed_addon" when a is true.
   */
  private Array<TextureRegion> getAddonRegions(int type, boolean a, SpriteAtlas atlas) {
    nameBuilder.clear();
    nameBuilder.append(type);
    if (a) {
      nameBuilder.append("_transformed");
    }
    nameBuilder.append("_addon");
    return atlas.regions(nameBuilder);
  }

  private void addAddonLayers(UnitDef unitDef, boolean a, Array<DrawCommand> layer) {

    SpriteAtlas addonAtlas = Client.data().atlases().units();
    int unitType = unitDef.spriteId();
    Array<TextureRegion> addonRegions = getAddonRegions(unitType, a, addonAtlas);
    // Transformed and normal forms each use their own addon offset.
    layer.add(newCommand().regions(addonRegions)
        .offset(a ? unitDef.transformedAddonOffset() : unitDef.addonOffset())
        .color(unitDef.color()));
  }

  /**
   * Builds "12", or "12_transformed" when a is true.
   */
  private Array<TextureRegion> getTransformedRegions(int type, boolean a, SpriteAtlas atlas) {
    nameBuilder.clear();
    nameBuilder.append(type);
    if (a) {
      nameBuilder.append("_transformed");
    }
    return atlas.regions(nameBuilder);
  }

  private void addTransformedLayers(UnitDef unitDef, boolean a, Array<DrawCommand> layer) {
    SpriteAtlas transformedAtlas = Client.data().atlases().units();
    int unitType = unitDef.spriteId();
    Array<TextureRegion> actionRegions = getTransformedRegions(unitType, a, transformedAtlas);
    // The body offset is also chosen by transformation state, so it matches the regions picked
    // above.
    layer.add(newCommand().regions(actionRegions)
        .offset(a ? unitDef.transformedBodyOffset() : unitDef.bodyOffset())
        .color(unitDef.color()));
  }

  private void addSpecialLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {
    SpriteAtlas specialAtlas = Client.data().atlases().specials();
    LookProto.Look.Special unit = hero.appearance().getSpecial();
    int specialIndex = unit.getSpecialId();
    LookDef.Special specialDef = Client.data().definitions().specialDefs().get(specialIndex).special();
    boolean bright = HeroHighlight.applies(hero, Client.playerState());
    unitGroup.drawSpecial(layer, unit, specialAtlas, specialDef, 0, unitDef.color(), bright);
  }

  private void addLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {
    // A special appearance replaces the normal outfit; the two are never both drawn.
    if (hero.appearance().hasSpecial()) {
      addSpecialLayers(hero, unitDef, layer);
    }
    else {
      addNormalLayers(hero, unitDef, layer);
    }
  }

  @Override
  protected Hero findEntry(Entity entity) {
    if (entity.parentId() != -1) {
      return null;
    }

    if (!(entity instanceof Hero)) {
      return null;
    }

    Hero hero = (Hero) entity;
    // Unit type 0 means no unit body, so those heroes are left out.
    return hero.unitType() == 0 ? null : hero;
  }

  @Override
  protected void prepareEntry(Hero hero, Array<DrawCommand> layers) {
  }

  @Override
  protected void addEntries(Hero hero, Array<DrawCommand> layer) {
    int type = hero.unitType();
    UnitDef unitDef =
        Client.data().definitions().unitDefs().get(type);
    List<Requirement> transformations =
        unitDef.transformRequirements();
    GameClient game = Client.game();
    // An empty requirement list always means untransformed; the checker runs only when there are
    // requirements.
    boolean a = !transformations.isEmpty()
        && RequirementChecker.areAllRequirementsMet(transformations, game, lightMap, random);
    // 朝南时附件画在最下层
    switch (hero.direction()) {
      case SOUTH:
        addAddonLayers(unitDef, a, layer);
        addTransformedLayers(unitDef, a, layer);
        addLayers(hero, unitDef, layer);
        break;
      default:
        addTransformedLayers(unitDef, a, layer);
        addLayers(hero, unitDef, layer);
        addAddonLayers(unitDef, a, layer);
        break;
    }
  }
}
