/*
 * Lowers an integer value by a whole-number percentage using integer arithmetic.
 */
package game.rules;

public class DiscountCalculator {
    
    public static int applyPercentDiscount(int value, int percent) {
        // The discount is truncated toward zero: value 99 at 10% gives 990/100 = 9, so the result
        // is 90.
        return value - ((percent * value) / 100);
    }
    
}
