package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An element of a screen's body, painted by the screen itself: an optional label line above the
 * content, a style, a focus state and a default command that FIRE sends to the item listener.
 */
public class Item {

    /** Room around the content, in pixels. */
    public static class Insets {
        public int left, top, right, bottom;

        public Insets(int space) {
            left = top = right = bottom = space;
        }
    }

    protected String label;
    /** MIDP layout bits; the low two select left (1), right (2) or centre (3). */
    protected int layout;
    /** 0 plain text, 1 hyperlink, 2 button, 3 interactive. */
    protected int appearanceMode;
    protected StyleSet style;
    protected StyleSet currentStyle;
    public ItemContainer parent;
    /** The screen the item is shown on. */
    public FormScreen owner;

    /** Position in the parent's content area, and outer size. */
    public int x, y, width, height;
    /** The last pixel column and row of the item, relative to its origin. */
    public int right, bottom;
    protected int contentX, contentY, contentWidth, contentHeight;
    protected int layoutHeight;
    public boolean laidOut;

    protected boolean focused;
    /** 0 when the item never takes the focus. */
    public int focusMode = 3;
    public boolean focusable = true;
    protected StyleSet focusStyle;
    protected boolean editing;

    protected int bgColor = -1;
    protected int layoutFlags;
    protected boolean centered, rightAligned;
    protected Insets margin = new Insets(0);
    protected boolean marginEnabled;
    protected int lineSpacing = 1;
    protected int lineGap = 2;
    protected int iconGap = 4;
    protected int horizontalSpacing = 4;
    protected boolean fixedWidth;
    protected Object data;

    private Font labelFont;
    private int labelHeight;
    /** Where the item was last painted on the canvas. */
    private int paintX, paintY;

    protected ActionCommand defaultCommand;
    protected ItemListener itemListener;
    private final Vector commands = new Vector();
    /** The screen to go back to after a native editor of this item is closed. */
    protected SizeListener previousScreen;

    public Item(String label, int layout, int appearanceMode, StyleSet style) {
        this.label = label;
        this.layout = layout;
        this.appearanceMode = appearanceMode;
        if (style != null) {
            applyStyle(style);
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
    }

    public void setLayout(int layout) {
        this.layout = layout;
        requestLayout();
    }

    public void setAppearanceMode(int appearanceMode) {
        this.appearanceMode = appearanceMode;
        requestRepaint();
    }

    public void setDefaultCommand(ActionCommand command) {
        defaultCommand = command;
        // The default command also joins the item's commands, so fireCommand accepts it.
        addCommand(command);
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void addCommand(ActionCommand command) {
        // A command is listed once, however often it is added.
        if (!commands.contains(command)) {
            commands.addElement(command);
        }
    }

    public boolean hasFocus() {
        return focused;
    }

    /** An item takes the focus when it is interactive or has a default command. */
    public boolean isFocusable() {
        // The focusable flag and focusMode must both allow it, and the item must be interactive or
        // have a default command.
        return focusable && focusMode != 0 && (appearanceMode != 0 || defaultCommand != null);
    }

    public boolean isAttached() {
        return owner != null && owner.isAttached();
    }

    // ---- style

    public void applyStyle(StyleSet style) {
        this.style = style;
        applyStyle(style, true);
    }

    public void applyStyle(StyleSet style, boolean full) {
        currentStyle = style;
        layoutFlags = style.flags;
        // Only the low two alignment bits count: 3 centres and 2 right-aligns.
        centered = (style.alignment & 3) == 3;
        rightAligned = (style.alignment & 3) == 2;
        if (full) {
            bgColor = style.bgColor;
            // One padding value gives the same margin on all four sides.
            margin = new Insets(style.padding);
            labelFont = style.getFont();
            // A full restyle forces a new layout, since the font and margins may have changed.
            laidOut = false;
        }
    }

    /** Takes the parent's style when the item has none of its own. */
    protected void activate(StyleSet parentStyle) {
        if (style == null && parentStyle != null) {
            // The two-argument form leaves style null. The parent's painters are not drawn for
            // this item, and a later parent style can still replace this one.
            applyStyle(parentStyle, true);
        }
    }

    protected StyleSet focus(StyleSet focusStyle, int direction) {
        // The caller gets the previous style back to hand to blur, which restores it.
        StyleSet old = currentStyle;
        focused = true;
        this.focusStyle = focusStyle;
        resetScroll(focusStyle);
        // Commands change only while the screen is showing.
        if (owner != null && owner.isActive()) {
            showCommands(true);
        }
        requestRepaint();
        return old;
    }

    protected void blur(StyleSet oldStyle) {
        focused = false;
        if (oldStyle != null) {
            currentStyle = oldStyle;
        }
        resetScroll(oldStyle);
        if (owner != null && owner.isActive()) {
            showCommands(false);
        }
        requestRepaint();
    }

    /** Puts the item's commands on the display while it has the focus, or takes them off. */
    void showCommands(boolean shown) {
        for (int i = 0; i < commands.size(); i++) {
            ActionCommand command = (ActionCommand) commands.elementAt(i);
            if (shown) {
                DisplayManager.getInstance().addCommand(command);
            } else if (owner.commandSet == null || !owner.commandSet.contains(command)) {
                DisplayManager.getInstance().removeCommand(command);
            }
        }
    }

    /** Restarts what moves inside the item when its focus changes. */
    protected void resetScroll(StyleSet style) {
    }

    protected void setEditing(boolean editing) {
        this.editing = editing;
        requestRepaint();
    }

    public void setData(Object data) {
        this.data = data;
    }

    // ---- layout

    /**
     * Lays the item out in the given widths (the first line's and the others') and returns its
     * width.
     */
    protected int layout(int firstWidth, int width, int height) {
        // h and v are the total horizontal and vertical margins.
        int h = margin.left + margin.right;
        int v = margin.top + margin.bottom;
        layoutHeight = height;
        labelHeight = 0;
        if (label != null && label.length() > 0) {
            if (labelFont == null) {
                labelFont = Font.getDefaultFont();
            }
            labelHeight = labelFont.getHeight() + lineGap;
        }
        // The content gets what the margins and label line leave. With margins of 2 and a
        // 100-pixel first line, it gets 96.
        layoutText(firstWidth - h, width - h, height - v - labelHeight);
        int labelWidth = labelHeight > 0 ? labelFont.stringWidth(label) : 0;
        contentX = margin.left;
        contentY = margin.top + labelHeight;
        // The widest of content and label, plus margins. A 50-pixel content under a 70-pixel label
        // with margins 2 gives 74.
        this.width = Math.max(contentWidth, labelWidth) + h;
        this.height = contentHeight + labelHeight + v;
        // Last pixel, one less than the size; an item of width 0 has right -1.
        right = this.width - 1;
        bottom = this.height - 1;
        laidOut = true;
        return this.width;
    }

    public int measure(int firstWidth, int width, int height) {
        layout(firstWidth, width, height);
        return this.height;
    }

    /** Lays the item out and gives it the whole width. */
    public void arrange(int firstWidth, int width, int height) {
        layout(firstWidth, width, height);
        relayout(width);
    }

    /** Sizes the content of the item; an item without content has none. */
    protected void layoutText(int firstWidth, int width, int height) {
        contentWidth = 0;
        contentHeight = 0;
    }

    /** Gives the item its final width once its row is known. */
    protected void relayout(int newWidth) {
        // Overrides the width from layout, so the item fills its row; right follows it.
        width = newWidth;
        right = width - 1;
    }

    public int getBaseline() {
        return contentY + contentHeight;
    }

    public void requestLayout() {
        laidOut = false;
        if (owner != null) {
            owner.refresh();
        }
    }

    public void requestRelayout() {
        requestLayout();
    }

    public void invalidate(boolean repaintOnly) {
        if (repaintOnly) {
            requestRepaint();
        } else {
            requestLayout();
        }
    }

    public void refresh() {
        requestLayout();
    }

    public void requestRepaint() {
        // Repaints only while the owning screen is showing.
        if (owner != null && owner.isActive()) {
            owner.requestRepaint();
        }
    }

    // ---- painting

    public void paint(int x, int y, int left, int right, Graphics g) {
        // Kept so markDirty can turn item-relative parts into canvas positions.
        paintX = x;
        paintY = y;
        // Containers get neither the focus fill nor the frame; the focused item inside them shows
        // those.
        if (focused && focusStyle != null && !(this instanceof ItemContainer)) {
            g.setColor(focusStyle.bgColor);
            g.fillRect(x, y, width, height);
        } else if (bgColor >= 0) {
            g.setColor(bgColor);
            g.fillRect(x, y, width, height);
        }
        if (style != null && style.backgroundPainter != null) {
            style.backgroundPainter.paintArea(x, y, width, height, g);
        }
        if (labelHeight > 0) {
            g.setFont(labelFont);
            g.setColor(currentStyle == null ? 0 : currentStyle.getColor());
            g.drawString(label, x + margin.left, y + margin.top, Graphics.TOP | Graphics.LEFT);
        }
        int cx = x + contentX;
        // The content's right bound stops short of the right margin.
        paintLines(cx, y + contentY, cx, x + width - margin.right, g);
        if (style != null && style.borderPainter != null) {
            style.borderPainter.paintArea(x, y, width, height, g);
        }
        if (focused && focusStyle != null && !(this instanceof ItemContainer)) {
            g.setColor(focusStyle.getColor());
            // The frame is drawn inside the item's bounds, hence width - 1 and height - 1.
            g.drawRect(x, y, width - 1, height - 1);
        }
    }

    /** Paints the content; left and right bound the lines after the first. */
    public void paintLines(int startX, int startY, int left, int right, Graphics g) {
    }

    /** Adds a part of the item, relative to its origin, to the region to repaint. */
    public void markDirty(BoundsTracker tracker, int x, int y, int width, int height) {
        // Relies on the last paint position; before the first paint that is the origin.
        tracker.add(paintX + x, paintY + y, width, height);
    }

    // ---- animation

    /** Moves what the item animates; what changed goes into the tracker. */
    public void update(long time, BoundsTracker tracker) {
    }

    /** Lets the style's painters mark what they repaint. */
    public void render(RenderContext context) {
        if (style != null && style.backgroundPainter != null) {
            style.backgroundPainter.render(context.form, this, context.time, context.tracker);
        }
        if (style != null && style.borderPainter != null) {
            style.borderPainter.render(context.form, this, context.time, context.tracker);
        }
    }

    // ---- keys and commands

    protected boolean handleKeyCode(int keyCode, int gameAction) {
        // Selection is tried before any other key handling.
        if (handleSelect(keyCode, gameAction)) {
            return true;
        }
        return handleKey(keyCode, gameAction);
    }

    protected boolean handleKey(int keyCode, int gameAction) {
        return false;
    }

    protected boolean isSelectKey(int keyCode, int gameAction) {
        return gameAction == Canvas.FIRE;
    }

    /** FIRE sends the default command to the item listener. */
    protected boolean handleSelect(int keyCode, int gameAction) {
        if (isSelectKey(keyCode, gameAction) && defaultCommand != null) {
            return fireCommand(defaultCommand);
        }
        return false;
    }

    /** Sends one of the item's commands to its listener. */
    public boolean fireCommand(ActionCommand command) {
        // Only the item's own commands are sent, and without a listener nothing happens.
        if (!commands.contains(command) || itemListener == null) {
            return false;
        }
        itemListener.onItemEvent(command, this);
        return true;
    }

    /** Tells the screen that the item's value changed. */
    protected void commit() {
        if (owner != null) {
            owner.itemChanged(this);
        }
    }

    /** A pointer press at a point of the item: the same as FIRE. */
    protected boolean pressAt(int x, int y) {
        // The press must fall inside the item, and the item must take the focus.
        return containsPoint(x, y) && isFocusable()
                && handleSelect(0, Canvas.FIRE);
    }

    public boolean containsPoint(int x, int y) {
        // Bounds are half open: x == width lies outside.
        return x >= 0 && y >= 0 && x < width && y < height;
    }
}
