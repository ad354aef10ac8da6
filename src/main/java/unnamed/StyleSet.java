package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * How an item or a container looks: font, colour, background, layout and spacing, and any further
 * property by number.
 */
public class StyleSet {

    private Font font;
    private int color;
    /** The background colour, or -1 for none. */
    public int bgColor = -1;
    /** Layout flags: 0x30 centres vertically, 0x20 aligns to the bottom, 0x2000 fills an island. */
    public int flags;
    /** Text alignment: 3 centre, 2 right. */
    public int alignment;
    /** Space around the content, in pixels. */
    public int padding;
    public Widget2 backgroundPainter;
    public Widget2 borderPainter;
    private final Hashtable properties = new Hashtable();

    public StyleSet() {
        // Black text, no background (-1), alignment 0.
        this(Font.getDefaultFont(), 0x000000, -1, 0);
    }

    public StyleSet(Font font, int color, int bgColor, int alignment) {
        this.font = font;
        this.color = color;
        this.bgColor = bgColor;
        this.alignment = alignment;
    }

    public Font getFont() {
        return font;
    }

    public int getColor() {
        return color;
    }

    public StyleSet set(int property, Object value) {
        // Keys are boxed as Integer so equal property numbers find the same entry, and a second
        // set replaces the first. Hashtable refuses a null value.
        properties.put(new Integer(property), value);
        return this;
    }

    private Object get(int property) {
        return properties.get(new Integer(property));
    }

    public Boolean getBoolean(int property) {
        Object value = get(property);
        // An unset property reads as null, and so does a value of another type.
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public Integer getInteger(int property) {
        Object value = get(property);
        return value instanceof Integer ? (Integer) value : null;
    }

    public ResolvableInt getResolvable(int property) {
        Object value = get(property);
        return value instanceof ResolvableInt ? (ResolvableInt) value : null;
    }

    /** The left inset of an area painted in this style. */
    public int getInset(int available) {
        // Capped at the available length: padding 6 in 4 pixels gives 4.
        return Math.min(padding, available);
    }

    /**
     * Top and bottom space are both the padding plus the extra pixels the caller passes.
     */
    public int topSpace(int extra) {
        return padding + extra;
    }

    public int bottomSpace(int extra) {
        return padding + extra;
    }
}
