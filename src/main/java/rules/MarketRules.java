/*
 * Reads the offered count straight from a market record.
 */
package rules;

import model.MarketProtos.Record;

public class MarketRules {
    /** The count the order was placed for. */
    public static int getOfferedCount(Record record) {
        return record.getOffered();
    }
}
