package unnamed;

/** An object that wants to respond to changes in the size of some object. */
public interface SizeListener {
    /**
     * Called whenever the drawing area changes size.
     * 
     * @param width
     *            the new width
     * @param height
     *            the new height
     */
    public abstract void sizeChanged(int width, int height);
}
