/*
 * Static helpers for combat numbers and display colours: a ratio-to-colour scale, class-based
 * energy formulas, a level-scaled damage value and a per-entity damage lookup.
 */
package game.rules;

import V4.Combat;

import game.entity.Companion;
import game.entity.Entity;
import game.entity.Hero;
import game.entity.Mob;
import game.entity.Npc;
import game.entity.Structure;

import com.badlogic.gdx.graphics.Color;

import h5.Classes.ClassInfo.ClassType;

public class StatFormulas {
  static final Color darkGreen = Color.valueOf("2a673dff");
  static final Color green = Color.valueOf("22b142ff");
  static final Color yellow = Color.YELLOW;
  static final Color red = Color.RED;
  static final Color gray = Color.GRAY;

  /**
   * r is first compared with exactly 1, so 0.999 yields green; 0.5 yields yellow, 0.2 red, and
   * 0.05 or below, negatives included, gray.
   */
  public static Color colorForRatio(float r) {
    if (r == 1f) {
      return darkGreen;
    } else if (r > 0.6f) {
      return green;
    } else if (r > 0.3f) {
      return yellow;
    } else if (r > 0.05f) {
      return red;
    } else {
      return gray;
    }
  }

  public static int maxEnergyFor(int level, ClassType heroClass) {
    int multiplier;
    switch (heroClass) {
    case WARRIOR:
      multiplier = 20;
      break;
    case HUNTER:
    case BERSERKER:
      multiplier = 12;
      break;
    case ALCHEMIST:
    case MAGE:
      multiplier = 5;
      break;
    default:
      // Unlisted classes get a flat 150 at any level; a warrior at level 10 gets 150 + 200 = 350.
      return 150;
    }
    return 150 + level * multiplier;
  }

  public static int computeValue(Combat.Stats attack, int level,
      boolean extraAttack) {
    int multiplier = extraAttack ? 2 : 1;
    int bonus = attack.getDamagePerLevel() * level;
    // e.g. base 10, 2 per level, level 5, with extra attack: 2 × (10 + 10) = 40.
    return multiplier * (attack.getBaseDamage() + bonus);
  }


  public static int damageOf(Entity entity) {
    if (entity instanceof Mob) {
      return ((Mob) entity).getDamage();
    } else if (entity instanceof Npc) {
      return 0;
    } else if (entity instanceof Structure) {
      return 0;
    } else if (entity instanceof Companion) {
      return ((Companion) entity).getDamage();
    } else {
      // Any entity not matched above is cast to Hero, so another type throws ClassCastException.
      final Hero player = (Hero) entity;
      return maxEnergyFor(player.getLevel(), player.getHeroClass());
    }
  }

  public static int energyPerLevel(int level, ClassType heroClass) {
    int multiplier;
    switch (heroClass) {
    case HUNTER:
      multiplier = 15;
      break;
    case MAGE:
    case ALCHEMIST:
      multiplier = 30;
      break;
    default:
      multiplier = 5;
    }
    return level * multiplier;
  }
}
