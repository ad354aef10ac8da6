package unnamed;

/** An object that wants to decide to receive only certain events. */
public interface FilterListener {
    /**
     * Determines whether this FilterListener wants to receive an event.
     * 
     * @param item
     *            the Item that the event occurred in
     * @param eventType
     *            the type of the event that occurred
     * @return true if the event is wanted; false otherwise
     */
    public abstract boolean accept(Item item, int eventType);
}
