package unnamed;

import javax.microedition.lcdui.Graphics;

/** Instantaneous drawing methods. */
public final class GraphicsUtil {
    
    /** The maximum RGB channel value. */
    static int MAX_CHANNEL = 0xff;

    /** A 3x3 blur kernel with an effective radius of 1. */
    public static byte[][] KERNEL_3X3 = {
        
        {1,2,1},
        {2,4,2},
        {1,2,1}
        
      
    };
	/**
	 * A wider blur kernel. Its weights sum to 57, compared with 16 for the 3x3 kernel. Entries are
	 * bytes, so no single weight can exceed 127.
	 */
	public static byte[][] KERNEL_5X5 = {
		{0, 1, 2, 1, 0}, 
		{1, 3, 5, 3, 1}, 
		{2, 5, 9, 5, 2}, 
		{1, 3, 5, 3, 1}, 
		{0, 1, 2, 1, 0}, 
	};
 
    

    /**
     * Calculates linearly interpolated colors between two endpoints.
     * 
     * @param startARGB
     *            the first color; 0xAARRGGBB
     * @param endARGB
     *            the second color; 0xAARRGGBB
     * @param numColors
     *            the length of the new array
     * @return the interpolated colors, starting with the first color; not null
     */
    public static int[] interpolateColors(
        final int startARGB, final int endARGB, final int numColors) {
        // A zero or negative count gives an empty array instead of a NegativeArraySizeException.
        if (numColors <= 0)
            return new int[0];

        final int[] result = new int[numColors];
        interpolateInto(startARGB, endARGB, result);
        return result;
    }

    /**
     * Calculates linearly interpolated colors between two endpoints.
     * 
     * @param startARGB
     *            the first color; 0xAARRGGBB
     * @param endARGB
     *            the second color; 0xAARRGGBB
     * @param result
     *            the destination Array
     */
    public static void interpolateInto(
        final int startARGB, final int endARGB, final int[] result) {
        final int numColors = result.length;
        if (numColors == 0)
            return;
        // A single color is just the start color; this also avoids the division by numColors - 1 =
        // 0 below.
        if (numColors == 1) {
            result[0] = startARGB;
            return;
        }
        // The unsigned shift brings in zeros, so alpha needs no mask even when its top bit is set.
        final int startA = startARGB >>> 0x18;
        final int startR = (startARGB >>> 0x10) & 0xff;
        final int startG = (startARGB >>> 0x8) & 0xff;
        final int startB = startARGB & 0xff;
        final int endA = endARGB >>> 0x18;
        final int endR = (endARGB >>> 0x10) & 0xff;
        final int endG = (endARGB >>> 0x8) & 0xff;
        final int endB = endARGB & 0xff;
        // Channels are kept in 8.8 fixed point so each step keeps a fraction. Division truncates
        // toward zero, so the last color can fall short of the end: 0 to 100 over 4 colors gives a
        // step of 25600/3 = 8533, and the last value is 25599, which is 99.
        final int deltaA = ((endA - startA) << 8) / (numColors - 1);
        final int deltaR = ((endR - startR) << 8) / (numColors - 1);
        final int deltaG = ((endG - startG) << 8) / (numColors - 1);
        final int deltaB = ((endB - startB) << 8) / (numColors - 1);
        int lastA = (startA << 8);
        int lastR = (startR << 8);
        int lastG = (startG << 8);
        int lastB = (startB << 8);
        // The first entry is the exact start color, not rebuilt from the fixed-point values.
        result[0] = startARGB;
        for (int n = 1; n < numColors; n++) {
            lastA += deltaA;
            lastR += deltaR;
            lastG += deltaG;
            lastB += deltaB;
            // Each channel's integer part moves to its slot and the masks drop the fraction bits:
            // alpha shifts left 16, red left 8, green is already in place, and blue shifts right
            // 8.
            result[n] =
                (lastA << 0x10)
                    & 0xff000000 | //
                (lastR << 0x8)
                    & 0x00ff0000 | //
                lastG
                    & 0x0000ff00 | //
                (lastB >>> 8);
        }
    }

    /**
     * Gets the opposite of a given color.
     * 
     * @param color
     *            the original color; 0xAARRGGBB
     * @return the inverted color with the original alpha, in 0xAARRGGBB form
     */
    public static int invertColor(final int color) {
        // Flips red, green and blue and keeps the alpha bits unchanged; for example, 0x80102030
        // becomes 0x80EFDFCF.
        return ((255 - ((color & 0xff0000) >> 16)) << 16) //
            | ((255 - ((color & 0xff00) >> 8)) << 8) //
            | (255 - (color & 0xff)) //
            | ((~0xffffff) & color); // color.a
    }

    /**
     * Paints 32-bit RGB pixels to the clip area of a Graphics.
     * <p>
     * Nearly identical to Graphics.drawRGB().
     * <p>
     * Optimized to not ask the Graphics to draw off-screen pixels.
     * 
     * @param rgbData
     *            the source pixel array, one row of width pixels after another; never null
     * @param x
     *            the destination x offset
     * @param y
     *            the destination y offset
     * @param width
     *            the destination width, also the length of one line of pixels
     * @param height
     *            the destination height
     * @param processAlpha
     *            true if rgbData is 0xAARRGGBB; false if it is 0xXXRRGGBB
     * @param g
     *            the Graphics to draw on; cannot be null
     */
    public static void drawRgbClipped(
        final int[] rgbData, int x, int y,
        int width, int height, final boolean processAlpha, final Graphics g) {
        // Draws against the Graphics' current clip.
        drawRgbInClip(rgbData, x, y, width, height,
            processAlpha, g.getClipX(), g.getClipY(), g.getClipWidth(),
            g.getClipHeight(), g);
    }

    /**
     * Paints 32-bit RGB pixels to a given section of a Graphics.
     * <p>
     * Nearly identical to Graphics.drawRGB().
     * <p>
     * Optimized to not ask the Graphics to draw pixels outside the given section.
     * 
     * @param rgbData
     *            the source pixel array, one row of width pixels after another; never null
     * @param x
     *            the destination x offset
     * @param y
     *            the destination y offset
     * @param width
     *            the destination width, also the length of one line of pixels
     * @param height
     *            the destination height
     * @param processAlpha
     *            true if rgbData is 0xAARRGGBB; false if it is 0xXXRRGGBB
     * @param clipX
     *            the smallest X to be drawn
     * @param clipY
     *            the smallest Y to be drawn
     * @param clipWidth
     *            a width from the smallest to the biggest x to be drawn
     * @param clipHeight
     *            a height from the smallest to the biggest y to be drawn
     * @param g
     *            the Graphics to draw on; cannot be null
     */
    public static void drawRgbInClip(
        final int[] rgbData, int x, int y,
        int width, int height, final boolean processAlpha,
        final int clipX, final int clipY, final int clipWidth,
        final int clipHeight, final Graphics g) {
        // Returns at once when the image and the clip cannot overlap. Rectangles that only touch
        // pass this test, but their width drops to 0 below and they return there.
        if ((x + width < clipX) || (clipX + clipWidth < x)
            || (y + height < clipY) || (clipY + clipHeight < y))
            return;
        int startX = 0;

        // Left clipping: startX becomes the column offset into rgbData.
        if (x < clipX) {
            startX = clipX - x;
            x = clipX;
        }
        // The scan length stays the full row width while width shrinks, so each row still starts
        // at the right place in rgbData.
        final int scanlength = width;
        width -= startX;

        // endX is how far the image overhangs the clip's right edge.
        final int endX = x + width - (clipX + clipWidth);
        if (endX > 0)
            width -= endX;

        if (width <= 0)
            return;

        if (y < clipY) {
            // Rows above the clip are skipped by advancing the offset by whole rows; with a width
            // of 10 and 3 rows cut, the offset grows by 30.
            startX += (clipY - y) * scanlength;
            height -= clipY - y;
            y = clipY;
        }
        if (y + height > clipY + clipHeight)
            height = clipY + clipHeight - y;

        if (height <= 0)
            return;

        // The offset combines the skipped columns and rows; for example, 2 + 3 * 10 = 32.
        g.drawRGB(rgbData, startX, scanlength, x, y, width, height,
            processAlpha);
    }

    
    /**
     * Strokes the outline of a rectangle in a given color.
     * 
     * @param lineColor
     *            the color of the outline
     * @param x
     *            the left edge of the rectangle
     * @param y
     *            the top edge of the rectangle
     * @param width
     *            the width of the rectangle
     * @param height
     *            the height of the rectangle
     * @param graphics
     *            the Graphics to draw on
     */
    public static void drawColoredRect(int lineColor, int x, int y, int width,
        int height, Graphics graphics) {
        graphics.setColor(lineColor);
        graphics.drawRect(x, y, width, height);
    }


	
}
