/*
 * A scene2d Dialog whose title bar can be rebuilt with optional actors on either side of the
 * title.
 */
package app.controls;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GameDialog extends Dialog {
    public GameDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
    }

    /** Lays out the title bar: the left actor (if any), the title filling the middle, the right actor (if any). */
    public void layoutTitle(Actor left, Label title, Actor right) {
        Table bar = getTitleTable();
        // Clearing first lets layoutTitle be called again without piling up duplicate cells.
        bar.clearChildren();
        if (left != null) bar.add(left);
        // minWidth(0) lets a long title shrink instead of making the bar wider than the dialog.
        bar.add(title).expandX().fillX().minWidth(0);
        if (right != null) bar.add(right);
        // The top padding equals the bar's preferred height, so the content starts below the
        // rebuilt bar.
        padTop(bar.getPrefHeight());
    }
}
