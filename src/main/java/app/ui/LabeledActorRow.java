/*
 * A table that shows the given actor on the first row and a wrapped "small" caption below it, with
 * a preferred width of 120. getActor returns the content actor.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import popup.LabelWrapper;

/**
 * Adds a label to an actor.
 */
public class LabeledActorRow extends Table {
	private final Actor actor;

	private final Label caption;

	public LabeledActorRow (Actor content, String text, Skin skin) {
		actor = content;

		caption = LabelWrapper.wrap(new Label(text, skin, "small"));

		add(actor).row();
		add(caption).prefWidth(120f);
	}

	public Actor getActor () {
		return actor;
	}

}
