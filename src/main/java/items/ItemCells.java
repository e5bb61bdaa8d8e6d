/*
 * Builds the widget for one item: its sprite, looked up in the items region by item id, and a
 * count label on top for stacks, all inside a square container.
 */
package items;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;

import app.AppContext;
import app.common.TextFormat;
import app.controls.SpriteImage;
import client.GameClient;
import data.GameData;
import game.rules.PlayerState;
import proto.Items.Item;

public class ItemCells {
    /** The item's sprite, 32 wide (24 compact), with its count in the corner when above one. */
    public static Container<Stack> createCell(Item item, GameClient client, PlayerState state, AppContext context, GameData data, CellOptions options) {
        Stack stack = new Stack(new SpriteImage(data.getAssets().items().regionAt(item.getItemId())));
        // A single item, or a count of zero or less, gets no count label.
        if (item.getCount() > 1) {
            Label count = new Label(TextFormat.formatNumber(item.getCount()), context.getSkin(), "tiny");
            count.setAlignment(Align.bottomRight);
            stack.add(count);
        }
        // The size sets width and height together: 24 by 24 when compact, otherwise 32 by 32.
        Container<Stack> cell = new Container<>(stack).size(options.isCompact() ? 24 : 32);
        // The name lets this cell be found among other actors by that name.
        cell.setName("itemCell");
        return cell;
    }
}
