/*
 * Enum listing the fields by which auction entries can be sorted.
 */
package game.rules;

public enum AuctionSortField {
    NONE,
    NAME,
    LEVEL,
    VOCATION,
    SERVER,
    PRICE,
    END_DATE
}
