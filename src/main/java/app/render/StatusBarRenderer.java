/*
 * Colors each resource meter's bar: health is green and other types blue, with alpha equal to the
 * filled fraction. Health bars use offset mode 0 heights and all other types 1.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import scene.RenderContext;
import stats.ResourceMeter;

public class StatusBarRenderer extends BarRenderer<ResourceMeter> {
	static final Color healthColor = Color.valueOf("43a047ff");
	static final Color otherColor = Color.valueOf("0000ffff");
	private final Color color = new Color();

	public StatusBarRenderer(RenderContext renderContext) {
		super(renderContext);
	}

	@Override
	protected Color getBarColor(ResourceMeter resource) {
		// A full meter gives 0 and an empty one 1, e.g. 30 of 100 gives 0.7, drawn at alpha 0.3.
		float transparency = (1.0f - (resource.current() / resource.max()));
		// The same Color instance is returned on every call, so a caller must use it before asking
		// for the next bar's color.
		color.set((resource.type() == ResourceMeter.ResourceType.HEALTH) ? healthColor : otherColor).a = 1.0f - transparency;
		return color;
	}

	@Override
	protected ResourceMeter.ResourceSource meters() {
		return Client.game().resources();
	}

	@Override
	protected BarOffset getOffsetMode(ResourceMeter resource) {
		return (resource.type() == ResourceMeter.ResourceType.HEALTH) ? BarOffset.OFFSET_0_HEIGHTS : BarOffset.OFFSET_1_HEIGHTS;
	}
}
