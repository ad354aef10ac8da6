package unnamed;

/**
 * A length, either in pixels or in percent of the length it is resolved against.
 */
public class SizeRule {

	private final int value;
	private final boolean percent;

	public SizeRule(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
	}

	public int resolve(int length) {
		// Percent rounds toward zero: 50 percent of 7 gives 350 / 100 = 3.
		return percent ? value * length / 100 : value;
	}
}
