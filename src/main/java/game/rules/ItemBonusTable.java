/*
 * Holds a list of bonuses together with a duration. It answers lookups that return the value of
 * the first bonus whose given field equals the argument, or 0 when no bonus matches. Because a
 * missing match and a bonus whose value is 0 both return 0, callers cannot tell them apart. When
 * several bonuses match, only the earliest one in the input order counts. hasAnyValue builds on
 * the target lookup to test several targets at once.
 */
package game.rules;

import com.badlogic.gdx.utils.Array;

import content.ContentProto;

import java.util.concurrent.TimeUnit;

import model.AttributeProto;
import model.BonusProto.Bonus;
import model.ConditionProto;
import model.StatusProto;
import model.TraitProto;

public class ItemBonusTable {
    
    /**
     * Filled once in the constructor in iteration order; that order decides which of several
     * matching bonuses wins.
     */
    private final Array<Bonus> items;
    private final int hours;
    
    public ItemBonusTable(Iterable<Bonus> bonuses, long seconds) {
        items = new Array<>();
        for (Bonus bonus : bonuses)
            items.add(bonus);
        // The conversion truncates to whole hours: 5399 seconds becomes 1 hour, and anything under
        // 3600 seconds becomes 0.
        hours = (int) TimeUnit.SECONDS.toHours(seconds);
    }
    
    public int getHours() {
        return hours;
    }
    
    public int getValueByKind(ContentProto.Entry.Kind kind) {
        for (Bonus item : items) {
            if (item.getKind() == kind)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByTrait(TraitProto.Trait trait) {
        for (Bonus item : items) {
            if (item.getTrait() == trait)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByPair(AttributeProto.Attribute.Kind trait, ConditionProto.Condition.Kind condition) {
        for (Bonus item : items) {
            Bonus.Pair pair = item.getPair();
            if (pair.getAttribute() == trait && pair.getCondition() == condition)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByTarget(Bonus.Target target) {
        for (Bonus item : items) {
            if (item.getTarget() == target)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByTypeId(int typeId) {
        for (Bonus item : items) {
            if (item.getTypeId() == typeId)
                return item.getValue();
        }
        return 0;
    }
    
    /**
     * Unlike the other lookups, this one requires hasGroup, so a bonus that has no group never
     * matches, not even for group 0.
     */
    public int getValueForGroup(int group) {
        for (Bonus item : items) {
            if (item.hasGroup() && item.getGroup() == group)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByRank(int rank) {
        for (Bonus item : items) {
            if (item.getRank() == rank)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByItemId(int itemId) {
        for (Bonus item : items) {
            if (item.getItemId() == itemId)
                return item.getValue();
        }
        return 0;
    }
    
    /**
     * The argument is compared for exact equality with the code, not used as a bit mask: a bonus
     * whose code is 6 does not match 2.
     */
    public int getValueByCode(int mask) {
        for (Bonus item : items) {
            if (item.getCode() == mask)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByKey(int key) {
        for (Bonus item : items) {
            if (item.getKey() == key)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByIndex(int value) {
        for (Bonus item : items) {
            if (item.getIndex() == value)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByCount(int value) {
        for (Bonus item : items) {
            if (item.getCount() == value)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByState(StatusProto.Status.Kind state) {
        for (Bonus item : items) {
            if (item.getState() == state)
                return item.getValue();
        }
        return 0;
    }
    
    public int getValueByStateKind(StatusProto.Status.Kind state) {
        for (Bonus item : items) {
            if (item.getStateKind() == state)
                return item.getValue();
        }
        return 0;
    }
    
    /**
     * Uses equals on the bonus name, so the comparison is case-sensitive and a null argument
     * matches nothing.
     */
    public int getValueByName(String name) {
        for (Bonus item : items) {
            if (item.getName().equals(name))
                return item.getValue();
        }
        return 0;
    }
    
    /**
     * Returns true only if some target has a strictly positive value; targets with negative or
     * zero values do not count, and an empty array gives false.
     */
    public boolean hasAnyValue(Array<Bonus.Target> targets) {
        for (Bonus.Target target : targets) {
            if (getValueByTarget(target) > 0)
                return true;
        }
        return false;
    }
    
}
