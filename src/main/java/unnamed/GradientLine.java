package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints one horizontal line per pixel row. The colors interpolated between the two positions are
 * cached for the last height used.
 */
public class GradientLine extends Widget2 {

    private int startColor;
    private int endColor;
    private int strokeWidth;
    private SizeRule startValue;
    private SizeRule endValue;

    /* Cached gradient colors that are interpolated on the line's length. */
    private int[] gradientColors;
    /* The line's length for which these colors have been created. */
    private int cachedLength;
    private int _startGradient, _endGradient;

    /**
     * Creates a new vertical gradient line.
     * 
     * @param startColor
     *            The color in the line's upper end.
     * @param endColor
     *            The color in the line's lower end.
     * @param strokeWidth
     *            The stroke style passed to {@link Graphics#setStrokeStyle(int)}.
     * @param startValue
     *            The vertical position at which the gradient starts.
     * @param endValue
     *            The vertical position at which the gradient ends.
     * @param willTile
     *            Passed on to both positions.
     */
    public GradientLine(int startColor, int endColor, int strokeWidth,
            int startValue, int endValue, boolean willTile) {
        this(startColor, endColor, strokeWidth, new SizeRule(startValue,
                willTile), new SizeRule(endValue, willTile));
    }

    /**
     * Creates a new vertical gradient line.
     * 
     * @param startColor
     *            The color in the line's upper end.
     * @param endColor
     *            The color in the line's lower end.
     * @param strokeWidth
     *            The stroke style passed to {@link Graphics#setStrokeStyle(int)}.
     * @param fromValue
     *            The vertical position at which the gradient starts.
     * @param toValue
     *            The vertical position at which the gradient ends.
     */
    public GradientLine(int startColor, int endColor, int strokeWidth,
            SizeRule fromValue, SizeRule toValue) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.strokeWidth = strokeWidth;
        // Any reference length will do for comparing both positions.
        int totallyRandom = 100;
        // Both positions are compared at a reference length of 100. If either is null or they
        // resolve equal, startValue stays null and the gradient spans the full height.
        if (fromValue != null && toValue != null
                && fromValue.resolve(totallyRandom) != toValue.resolve(totallyRandom)) {
            startValue = fromValue;
            if (toValue.resolve(totallyRandom) < fromValue.resolve(totallyRandom)) {
                toValue = new SizeRule(totallyRandom, true);
            }
            endValue = toValue;
        }
    }

    public void paintArea(int x, int y, int widthParam, int height, Graphics g) {
        if (height <= 0) {
            return;
        }
        // drawLine includes both end points, so drawing from x to x+width-1 covers exactly width
        // pixels.
        widthParam--;
        g.setStrokeStyle(strokeWidth);
        int gradientStart = _startGradient;
        int gradientEnd = _endGradient;

        // Colors are recomputed only when the height changes or on first use. Example: height 50
        // with positions at 10 and 40 gives 30 colors. Rows 0–9 use startColor, rows 10–39 use the
        // gradient, and rows 40–49 keep the last gradient color.
        if (gradientColors == null || cachedLength != height) {
            int gradientHeight = height;
            if ( startValue != null ) {
                _startGradient = startValue.resolve(height);
                _endGradient = endValue.resolve(height);
                gradientHeight = _endGradient - _startGradient;
                gradientStart = _startGradient;
                gradientEnd = _endGradient;
            } else {
                _endGradient = gradientEnd = height;
            }
            gradientColors = GraphicsUtil.interpolateColors(startColor,
                    endColor, gradientHeight);
            cachedLength = height;
        }
        g.setColor(startColor);
        for (int i = 0; i < height; i++) {
            if (i >= gradientStart && i < gradientEnd) {
                g.setColor(gradientColors[i - gradientStart]);
            }
            g.drawLine(x, y, x + widthParam, y);
            y++;
        }
        // The stroke style is set back to SOLID so later painting is unaffected.
        g.setStrokeStyle(Graphics.SOLID);
    }

    public GradientLine() {
    }
}
