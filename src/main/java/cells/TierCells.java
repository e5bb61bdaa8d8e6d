/*
 * Builds a row of tier icons from the shared skin's regions.
 */
package cells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.AppContext;

public class TierCells {
    /** Three tier icons, the first tier of them filled. */
    public static Table createTierTable(int tier, AppContext context) {
        Table table = new Table();
        // Always three cells: tier 2 gives filled, filled, empty; tier 0 or below gives all empty,
        // and 3 or more gives all filled.
        for (int i = 0; i < 3; i++)
            table.add(new Image(context.getSkin().getRegion(i < tier ? "icon_tier" : "icon_tier_empty")));
        return table;
    }
}
