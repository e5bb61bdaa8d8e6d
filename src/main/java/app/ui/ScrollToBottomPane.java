/*
 * A scroll pane that keeps its view pinned to the bottom until the user scrolls with the wheel,
 * drags or pans. It pins again once the view reaches the bottom or no longer scrolls vertically.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.widgets.StyledScrollPane;

public class ScrollToBottomPane extends StyledScrollPane {
	private boolean userScrolled;

	private boolean stickToBottom = true;

	public ScrollToBottomPane(Actor content, Skin skin) {
		super(content, skin, "semiTransparent");

		// The capture listener marks a wheel scroll before the pane handles it, so scrollY in the
		// same frame sees the flag.
		addCaptureListener(new InputListener() {
			@Override
			public boolean scrolled (InputEvent event, float x, float y, float amountX, float amountY) {
				userScrolled = true;
				return super.scrolled(event, x, y, amountX, amountY);
			}
		});
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		// Stickiness comes back only when the view is at 100 percent or has no vertical scroll.
		if (!stickToBottom)
			stickToBottom = !isScrollY() || getScrollPercentY() == 1;

		if (stickToBottom && getScrollPercentY() != 1) {
			setScrollPercentY(1);
			// updateVisualScroll makes the view jump to the bottom at once instead of easing
			// there.
			updateVisualScroll();
		}

		// Clearing the flag every frame limits a wheel event to the frame it arrived in.
		userScrolled = false;
	}

	@Override
	protected void scrollY (float pixelsY) {
		// setScrollPercentY in act also arrives here. Because no pan, drag or wheel flag is set
		// then, the pane stays pinned.
		if (isPanning() || isDragging() || userScrolled)
			stickToBottom = false;

		super.scrollY(pixelsY);
	}

}
