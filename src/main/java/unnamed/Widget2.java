package unnamed;

import javax.microedition.lcdui.Graphics;

/** A Widget2 can paint itself on a Graphics. */
public abstract class Widget2 {

	public int state = 0;

    /** Marks the area of this Widget2 for repainting when it is visible. */
    public void render(BaseForm form,Item item2, long now, BoundsTracker xBounds) {
        // isVisible is false by default, so render marks nothing unless a subclass overrides it.
        if (isVisible())
        	renderRegion(xBounds,form,item2,0,0,0,0);
    }
    
    /** Marks the item's area in xBounds, or the whole form when there is no item. */
    protected void renderRegion(BoundsTracker xBounds,BaseForm form,Item item2, int i, int j2, int j, int k) {
    	
    	if(item2!=null)
    	{
    	// The +1 makes the marked extent include item2.right and item2.bottom themselves.
    	item2.markDirty(xBounds, i, j, item2.right - i + j2 + 1, item2.bottom - j + k + 1);
    	}
    	else
    		xBounds.add(0, 0, form.getWidth(), form.getHeight());
	}

	/**
     * Paints this Widget2 on a Graphics.
     * 
     * @param gLeft
     *            the left padding, in pixels
     * @param gTop
     *            the top padding, in pixels
     * @param gWidth
     *            the width of the Graphics minus padding
     * @param gHeight
     *            the height of the Graphics minus padding
     * @param g
     *            the Graphics to draw on
     */
    public abstract void paintArea(
        int gLeft, int gTop, int gWidth, int gHeight, Graphics g);

    /** Determines whether this Widget2 will be drawn to the screen. */
    public boolean isVisible() {
        return false;
    }

    /**
     * Notifies this Widget2 that it was just removed from the on-screen layout and that it is about to be hidden.
     */
    public void hide() {
    }

    /**
     * Notifies this Widget2 that it was just added to the on-screen layout and that it is about to be shown.
     */
    public void show() {
    }

    /**
     * Notifies this Widget2 that its display has been shut down.
     */
    public void onDestroy() {
    }
}
