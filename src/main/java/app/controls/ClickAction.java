/*
 * A click listener that calls onAction on every click and, when feedback is on, first starts a
 * flash on the actor.
 */
package app.controls;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Runs an action on each click; with feedback, the clicked actor also flashes. */
public abstract class ClickAction extends ClickListener {
    private boolean feedback;

    public abstract void onAction();

    /**
     * Returns this, so the setting can be chained onto the construction.
     */
    public ClickAction withFeedback(boolean feedback) {
        this.feedback = feedback;
        return this;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (feedback)
            event.getListenerActor().addAction(Actions.sequence(Actions.alpha(0.5f), Actions.fadeIn(0.15f)));
        onAction();
    }
}
