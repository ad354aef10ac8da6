package unnamed;

/**
 * What the painters of a screen's items need when they mark what to repaint.
 */
public class RenderContext {

	public final BaseForm form;
	public final long time;
	public final BoundsTracker tracker;

	public RenderContext(FormScreen screen, long time, BoundsTracker tracker) {
		// null when the screen is not a BaseForm; painters must check form before using it.
		this.form = screen instanceof BaseForm ? (BaseForm) screen : null;
		this.time = time;
		this.tracker = tracker;
	}
}
