/*
 * Returns 3 when value reaches triple the reference, 2 at double, otherwise 1; a zero reference
 * gives 1.
 */
package game.rules;

public class ThresholdMultiplier {
  public static int multiplierFor(int reference, int value) {
    if (reference == 0) return 1;
    if (value >= reference * 3) return 3;
    if (value >= reference * 2) return 2;
    return 1;
  }

}
