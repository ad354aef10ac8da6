package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for drawn widgets. isVisible returns false here, so render marks nothing unless a subclass
 * overrides it.
 */
public abstract class Widget {

    /**
     * Render the widget.
     *
     * @param x the horizontal offset
     * @param y the vertical offset
     * @param w the rendered width
     * @param h the rendered height
     * @param g the graphics context
     */
    public abstract void paint(int x, int y, int w, int h, Graphics g);

    /**
     * The horizontal offset.
     */
    protected int x;

    /**
     * The vertical offset.
     */
    protected int y;

    /**
     * The widget width.
     */
    protected int width;

    /**
     * The widget height.
     */
    protected int height;


    /**
     * Bounds are stored as given, without checks.
     */
    public Widget( final int x, final int y, final int width, final int height )
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }


    /**
     * Mark the widget's area when it is visible: the item's area if an
     * item is given, otherwise the whole view port.
     *
     * @param viewPort the view port
     * @param refreshQueue the refresh queue
     * @param deltaTime not used here
     * @param offset the tracked bounds
     */
    public void render(final BaseForm viewPort, final Item refreshQueue, final long deltaTime, final BoundsTracker offset) {
       
        if ( isVisible() )
        {
            if( refreshQueue != null )
            {
                // Marks the item's full width and height from the item's own origin, not the
                // widget's bounds.
                refreshQueue.markDirty(offset, 0, 0, refreshQueue.width, refreshQueue.height);
            }
            else
            {
                // Without an item, the whole view port is added to the tracker.
                offset.add(
                    0, 0, 
                    viewPort.getWidth(),
                    viewPort.getHeight()
                );
            }
        }
    }

    /**
     * On display.
     */
    public void onEnter() { }


    /**
     * Off display.
     */
    public void onExit() { }


    /**
     * Is this widget always visible?
     *
     * @return true if widget is always visible
     */
    public boolean isVisible() { return false; }


    /**
     * Widget constructor.
     *
     */
    public Widget()
    {
        
    }
}
