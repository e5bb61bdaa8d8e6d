/*
 * Turns each Hero without a parent and with a nonzero unit type into a stack of draw commands:
 * body and addon sprites from the unit definition, plus either a special look or a normal outfit.
 * addEntries looks up the UnitDef, decides whether the transformed sprite variants apply, and adds
 * the layers in an order that depends on the hero's facing. The name builder is shared by the two
 * name helpers. outfitDrawer creates its commands through this renderer's newCommand.
 */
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
 * Draws {@link Hero}es.
 */
public class UnitRenderer extends ListOverlayBase<Hero> {

  /**
   * Shared by getAddonRegions and getBodyRegions; each clears it first, so neither call sees the
   * other's name.
   */
  private final StringBuilder nameBuilder = new StringBuilder();
  private final OutfitDrawer outfitDrawer = new OutfitDrawer(this::newCommand);
  private final OutfitDrawer.LayerOrder
      layerOrder = LayerDefs.LayerDef::drawOrder;
  private final Clock clock = new Clock();
  private final Random random = new Random();

  public UnitRenderer(RenderContext context) {
    super(context);
  }

  private void addNormalLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {

    LookProto.Look.Outfit outfit = hero.appearance().getOutfit();
    TileGrid.Orientation.Direction direction = hero.direction();
    TileEffectTable tileEffect = Client.data().definitions().effects();
    SpriteAtlas atlas = Client.data().atlases().bodies();
    SpriteAtlas glowAtlas = Client.data().atlases().glows();
    LookDef.Outfit look
        = Client.data().definitions().outfitDefs().get(1).outfit();
    int color = unitDef.color();
    // The HeroHighlight result is passed to the outfit drawer as its bright flag.
    boolean bright = HeroHighlight.applies(hero, Client.playerState());
    outfitDrawer.drawOutfit(layer, outfit, direction, tileEffect, atlas, glowAtlas,
        look, layerOrder, 0, color, bright);
  }

  /**
   * Builds names like "12_addon", or "12_transformed_addon" when transformed.
   */
  private Array<TextureRegion> getAddonRegions(int type, boolean transformed, SpriteAtlas atlas) {
    nameBuilder.clear();
    nameBuilder.append(type);
    if (transformed) {
      nameBuilder.append("_transformed");
    }
    nameBuilder.append("_addon");
    return atlas.regions(nameBuilder);
  }

  private void addAddonLayers(UnitDef unitDef, boolean transformed, Array<DrawCommand> layer) {

    SpriteAtlas addonAtlas = Client.data().atlases().units();
    // Sprite names are keyed by the definition's sprite id, not by the hero's unit type used to
    // look up the definition.
    int unitType = unitDef.spriteId();
    Array<TextureRegion> addonRegions = getAddonRegions(unitType, transformed, addonAtlas);
    layer.add(newCommand().regions(addonRegions)
        .offset(transformed ? unitDef.transformedAddonOffset() : unitDef.addonOffset())
        .color(unitDef.color()));
  }

  /**
   * Builds "12", or "12_transformed" when transformed.
   */
  private Array<TextureRegion> getBodyRegions(int type, boolean transformed, SpriteAtlas atlas) {
    nameBuilder.clear();
    nameBuilder.append(type);
    if (transformed) {
      nameBuilder.append("_transformed");
    }
    return atlas.regions(nameBuilder);
  }

  private void addBodyLayers(UnitDef unitDef, boolean transformed, Array<DrawCommand> layer) {
    SpriteAtlas bodyAtlas = Client.data().atlases().units();
    int unitType = unitDef.spriteId();
    Array<TextureRegion> bodyRegions = getBodyRegions(unitType, transformed, bodyAtlas);
    layer.add(newCommand().regions(bodyRegions)
        .offset(transformed ? unitDef.transformedBodyOffset() : unitDef.bodyOffset())
        .color(unitDef.color()));
  }

  private void addSpecialLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {
    SpriteAtlas specialAtlas = Client.data().atlases().specials();
    LookProto.Look.Special special = hero.appearance().getSpecial();
    int specialIndex = special.getSpecialId();
    // Looks up the special definition by the special id from the hero's appearance, and tints it
    // with the unit's colour.
    LookDef.Special specialDef = Client.data().definitions().specialDefs().get(specialIndex).special();
    boolean bright = HeroHighlight.applies(hero, Client.playerState());
    outfitDrawer.drawSpecial(layer, special, specialAtlas, specialDef, 0, unitDef.color(), bright);
  }

  private void addLayers(Hero hero, UnitDef unitDef, Array<DrawCommand> layer) {
    // A hero shows either its special look or its normal outfit, never both.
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
    // Unit type 0 means no unit, so such heroes are not drawn here.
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
    // Transformation is checked every frame from the unit definition's requirements; with none
    // listed, the unit stays untransformed.
    boolean transformed = !transformations.isEmpty()
        && RequirementChecker.areAllRequirementsMet(transformations, game, clock, random);
    // Facing south, the addon is drawn lowest.
    switch (hero.direction()) {
      case SOUTH:
        addAddonLayers(unitDef, transformed, layer);
        addBodyLayers(unitDef, transformed, layer);
        addLayers(hero, unitDef, layer);
        break;
      // Every other facing adds the body first, then the outfit or special, and the addon last.
      default:
        addBodyLayers(unitDef, transformed, layer);
        addLayers(hero, unitDef, layer);
        addAddonLayers(unitDef, transformed, layer);
        break;
    }
  }
}
