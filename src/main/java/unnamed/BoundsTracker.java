package unnamed;

/**
 * Union bounding box of added rectangles; MAX_VALUE and MIN_VALUE mark the empty state.
 */
public class BoundsTracker
{
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    private boolean containsRegion;
    
    public void reset() {
        // reset normalized clip region data
        minX = 0x7FFFFFFF;
        minY = 0x7FFFFFFF;
        maxX = 0x80000000;
        maxY = 0x80000000;
        containsRegion = false;
    }
    
    /**
     * Extends the tracked bounds so that they include the given rectangle.
     * 
     * @param x the left edge of the rectangle
     * @param y the top edge of the rectangle
     * @param width the width of the rectangle
     * @param height the height of the rectangle
     */
    public void add(int x, int y, int width, int height) {
        // Example: add(10, 20, 30, 40) then add(5, 25, 10, 10) gives x 5, y 20, width 35, height
        // 40.
        if (x < minX) {
            minX = x;
        }
        if (y < minY) {
            minY = y;
        }
        // x + width is int arithmetic; a sum past Integer.MAX_VALUE wraps negative and does not
        // extend maxX.
        if (x + width > maxX) {
            maxX = x + width;
        }
        if (y + height > maxY) {
            maxY = y + height;
        }
        containsRegion = true;
    }
    public boolean hasRegion() {
        return containsRegion;
    }

    public int getX() {
        // An empty tracker reports 0 rather than the sentinel.
        if (minX == 0x7FFFFFFF)
            return 0;     // empty clip region
        return minX;
    }

    public int getY() {
        if (minY == 0x7FFFFFFF)
            return 0;
        return minY;
    }

    public int getWidth() {
        if (maxX == 0x80000000)
            return 0;     // empty clip region
        return maxX - minX;
    }

    public int getHeight() {
        if (maxY == 0x80000000)
            return 0;
        return maxY - minY;
    }

    

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ClipReg.( ");
        sb.append(minX).append(", ");
        sb.append(minY).append(", ");
        sb.append(maxX).append(", ");
        sb.append(maxY).append(" ); ");
        sb.append("containsRegion=").append(containsRegion).append("] "). append(super.toString());
        return sb.toString();
    }
}
