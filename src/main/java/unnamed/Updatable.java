package unnamed;

/**
 * Defines a class that expects to be updated over time.
 */
public interface Updatable {
	
	/**
	 * Requests that the component update itself.
	 * 
	 * @param time the time value passed by the caller
	 * @param painter the Painter to be used to redraw if necessary.
	 */
	void update(long time, BoundsTracker painter);
	
}
