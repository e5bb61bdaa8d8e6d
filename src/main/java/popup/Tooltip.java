/*
 * Replaces the pointer-enter step of a libGDX tooltip. It asks the content to load, then packs and
 * enters only inside the callback, so the show delay starts after loading.
 */
package popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TooltipManager;

/** A tooltip whose content is filled each time the pointer enters; it shows only when that succeeds. */
public class Tooltip extends com.badlogic.gdx.scenes.scene2d.ui.Tooltip<Actor> {
    private final TooltipContent content;

    public Tooltip(Actor contents, TooltipContent content) {
        // Uses the shared TooltipManager instance, so the shared timing applies to this tooltip.
        this(contents, content, TooltipManager.getInstance());
    }

    /** Shows after the given delay, in seconds. */
    public Tooltip(Actor contents, TooltipContent content, float delay) {
        this(contents, content, delayed(delay));
    }

    private Tooltip(Actor contents, TooltipContent content, TooltipManager manager) {
        super(contents, manager);
        this.content = content;
    }

    private static TooltipManager delayed(float delay) {
        // Each tooltip gets a manager of its own, so this delay leaves other tooltips untouched.
        TooltipManager manager = new TooltipManager();
        manager.initialTime = delay;
        manager.hideAll();
        return manager;
    }

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        content.load(() -> {
            // Packing first sizes the container to the content that was just loaded, before the
            // tooltip shows.
            getContainer().pack();
            super.enter(event, x, y, pointer, fromActor);
        });
    }
}
