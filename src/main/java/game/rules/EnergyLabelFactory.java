/*
 * Builds a row showing the localised name of an energy condition, followed by its atlas icon in
 * parentheses unless the condition is NONE.
 */
package game.rules;

import atlas.SpriteAtlas;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import h5.Statuses.Energy.StatusCondition;

public class EnergyLabelFactory {
  public static Table createEnergyRow(StatusCondition energy,
      RegionAwareAssetLoader loader, Skin skin, SpriteAtlas iconAtlas) {
    final Label energyLabel = new Label(
        loader.getString(energy), skin, "small");
    energyLabel.setName("energyLabel");

    final Table energyRow = new Table();
    // expandX().right() lets the label take the spare width and pushes it, and the pieces after
    // it, to the right edge.
    energyRow.add(energyLabel).expandX().right();

    if (energy != StatusCondition.NONE) {
      energyRow.add(new Label(" (", skin, "small"));

      SpriteKey energySpriteKey = energyAssetFor(energy);
      final Image icon = new Image(iconAtlas.getRegion(energySpriteKey.getKey()));
      energyRow.add(icon);

      energyRow.add(new Label(")", skin, "small"));
    }
    return energyRow;
  }
  
  /**
   * Maps the three energy kinds to sprite keys; any other value, NONE included, throws, so
   * createEnergyRow calls it only after its NONE check.
   */
  public static SpriteKey energyAssetFor(StatusCondition energy) {
    switch (energy) {
    case DARK:
      return SpriteKey.ENERGY_DARK;
    case LIGHT:
      return SpriteKey.ENERGY_LIGHT;
    case NATURE:
      return SpriteKey.ENERGY_NATURE;
    default:
      throw new IllegalStateException("Unsupported energy: " + energy);
    }
  }
}
