package unnamed;

import java.util.Date;

/**
 * The current time.
 */
public class Clock {

	/**
	 * A new Date on each call, so callers get the time of that call.
	 */
	public static Date now() {
		return new Date();
	}
}
