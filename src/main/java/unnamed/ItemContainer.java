package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Items stacked top to bottom, with a focused child that UP and DOWN move over the focusable
 * ones. A scrolling container (a screen's body) scrolls when it is taller than its view.
 */
public class ItemContainer extends Item {

    /** Pixels the body scrolls per key press when nothing more can take the focus. */
    private static final int SCROLL_STEP = 20;

    /**
     * Holds Item instances only; itemAt casts every element.
     */
    protected final Vector items = new Vector();
    protected final boolean scrolling;
    public Item focusedChild;
    /**
     * -1 while no child has the focus; insert and remove keep it pointing at focusedChild.
     */
    protected int focusIndex = -1;
    /** Set when the style has painters that mark what they repaint. */
    public boolean hasRenderer;
    /** The width the container was last laid out in. */
    public int paintWidth;
    /** How far the content is scrolled up (0 or negative). */
    protected int scrollY;
    /** The height the container is shown in; 0 while it takes all the height it needs. */
    protected int viewHeight;
    /** Asked before the focus leaves the container at its top or bottom. */
    private FilterListener filter;

    public ItemContainer(boolean scrolling, StyleSet style) {
        super(null, 0, 3, style);
        this.scrolling = scrolling;
    }

    /** Makes the container a part of a screen: the body or one of its islands. */
    public void attachTo(FormScreen screen) {
        // Sets the owner on the whole subtree, so children added earlier get the screen as well.
        setOwner(this, screen);
        if (screen instanceof FilterListener) {
            filter = (FilterListener) screen;
        }
    }

    /**
     * Recurses so every child of a nested container shares the owner too.
     */
    private static void setOwner(Item item, FormScreen screen) {
        item.owner = screen;
        if (item instanceof ItemContainer) {
            Vector children = ((ItemContainer) item).items;
            for (int i = 0; i < children.size(); i++) {
                setOwner((Item) children.elementAt(i), screen);
            }
        }
    }

    // ---- children

    public int size() {
        return items.size();
    }

    public Item itemAt(int index) {
        return (Item) items.elementAt(index);
    }

    public void add(Item item) {
        insert(items.size(), item);
    }

    public void insert(int index, Item item) {
        items.insertElementAt(item, index);
        item.parent = this;
        // The owner is null until attachTo runs; attachTo then sets it on every child already
        // added.
        setOwner(item, owner);
        item.activate(currentStyle);
        // A child inserted at or before the focused one shifts it down; e.g. focus 2, insert at 1
        // → focus 3. With focusIndex -1 nothing changes.
        if (index <= focusIndex) {
            focusIndex++;
        }
        // A new child takes the focus only when the container has it and no other child holds it.
        if (focused && focusedChild == null && item.isFocusable()) {
            setFocusIndex(index, true);
        }
        requestLayout();
    }

    public void remove(int index) {
        Item item = itemAt(index);
        items.removeElementAt(index);
        item.parent = null;
        // Removing the focused child leaves no child focused; the focus does not pass to a
        // neighbour.
        if (item == focusedChild) {
            item.blur(item.style);
            focusedChild = null;
            focusIndex = -1;
        } else if (index < focusIndex) {
            focusIndex--;
        }
        requestLayout();
    }

    /** The height of all the children, one under the other. */
    public int getItemsHeight() {
        int h = 0;
        for (int i = 0; i < items.size(); i++) {
            Item item = itemAt(i);
            // A child not yet laid out is laid out at the full screen width with height 0, so its
            // height may differ from one laid out in a narrower container.
            if (!item.laidOut) {
                item.layout(DisplayManager.getScreenWidth(), DisplayManager.getScreenWidth(), 0);
            }
            h += item.height;
        }
        return h;
    }

    public boolean isFocusable() {
        // Either mode at 0 rules out the focus whatever the children are; an empty container is
        // never focusable.
        if (focusMode == 0 || appearanceMode == 0) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (itemAt(i).isFocusable()) {
                return true;
            }
        }
        return false;
    }

    public void setAppearanceMode(int appearanceMode) {
        super.setAppearanceMode(appearanceMode);
        // Hidden at mode 0: the focused child is blurred and no child keeps the focus.
        if (appearanceMode == 0 && focusedChild != null) {
            focusedChild.blur(focusedChild.style);
            focusedChild = null;
            focusIndex = -1;
        }
    }

    // ---- style

    public void applyStyle(StyleSet style, boolean full) {
        super.applyStyle(style, full);
        // Recomputed on every style change; getRenderer depends on it.
        hasRenderer = style.backgroundPainter != null || style.borderPainter != null;
    }

    /** Applies a style to the container again, and to the children that have none of their own. */
    public void restyle(StyleSet style, boolean full) {
        applyStyle(style, full);
        for (int i = 0; i < items.size(); i++) {
            itemAt(i).activate(style);
        }
    }

    /** The container itself, when its style has painters to render. */
    public Item getRenderer() {
        return hasRenderer ? this : null;
    }

    // ---- layout

    protected int layout(int firstWidth, int width, int height) {
        int w = super.layout(firstWidth, width, height);
        paintWidth = w;
        return w;
    }

    /** Stacks the children; those with a left, right or centre layout keep their own width. */
    protected void layoutText(int firstWidth, int width, int height) {
        int y = 0;
        int maxWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            Item item = itemAt(i);
            int w = item.layout(width, width, height);
            // The low two bits: 0 full width, 1 left, 2 right, 3 centre. With width 100 and w 40,
            // right gives x 60 and centre x 30.
            int align = item.layout & 3;
            if (align == 0) {
                item.relayout(width);
                item.x = 0;
            } else {
                item.relayout(w);
                item.x = align == 1 ? 0 : align == 2 ? width - w : (width - w) / 2;
            }
            item.y = y;
            y += item.height;
            maxWidth = Math.max(maxWidth, item.x + item.width);
        }
        // A scrolling container always spans the full width; any other container is as wide as its
        // widest child.
        contentWidth = scrolling ? width : maxWidth;
        contentHeight = y;
        // 0 marks a container that takes all the height it needs; scrolling and the scroll bar are
        // off then.
        viewHeight = scrolling ? height : 0;
        // When the content shrank, scrolling is pulled back so no empty space shows below it; e.g.
        // height 100, content 150, scrollY -80 → -50.
        if (scrolling && scrollY < 0 && contentHeight + scrollY < height) {
            scrollY = Math.min(0, height - contentHeight);
        }
    }

    protected void relayout(int newWidth) {
        super.relayout(newWidth);
        // The content is as wide as the new width minus the left and right margins.
        contentWidth = newWidth - margin.left - margin.right;
    }

    /** Lays the container out again in the width it had. */
    public void refreshLayout() {
        // Reuses the height stored by resize.
        layout(width, width, layoutHeight);
    }

    /** The available size changed: lay out again before the next paint. */
    public void resize(int width, int height) {
        laidOut = false;
        layoutHeight = height;
    }

    public int getPreferredHeight() {
        return contentHeight + margin.top + margin.bottom;
    }

    /** Scrolls the content to the given offset (0 or negative). */
    public void scrollBy(int offset) {
        // Only the upper bound (0) is enforced here; handlePointer and dragAt bound the lower end
        // themselves.
        scrollY = Math.min(0, offset);
        requestRepaint();
    }

    /** Scrolls so that the focused item, wherever it is nested, is in view. */
    public void scrollToFocus() {
        if (!scrolling || viewHeight <= 0) {
            return;
        }
        int top = 0;
        Item item = this;
        // Walks down the chain of focused children, adding each one's y; nested containers also
        // add their contentY, this one does not, since scrollY is measured in its content.
        while (item instanceof ItemContainer && ((ItemContainer) item).focusedChild != null) {
            ItemContainer c = (ItemContainer) item;
            item = c.focusedChild;
            top += item.y + (c == this ? 0 : c.contentY);
        }
        // No child holds the focus, so there is nothing to bring into view.
        if (item == this) {
            return;
        }
        // Above the view: align its top with the view's top. Below: align its bottom with the
        // view's bottom, never past 0. E.g. view 100, top 180, height 30 → scrollY -110.
        if (top + scrollY < 0) {
            scrollY = -top;
        } else if (top + item.height + scrollY > viewHeight) {
            scrollY = Math.min(0, viewHeight - top - item.height);
        }
    }

    // ---- painting

    public void paintLines(int startX, int startY, int left, int right, Graphics g) {
        int clipY = g.getClipY();
        int clipBottom = clipY + g.getClipHeight();
        for (int i = 0; i < items.size(); i++) {
            Item item = itemAt(i);
            int iy = startY + item.y + scrollY;
            // Only children that overlap the clip rectangle are painted.
            if (iy + item.height >= clipY && iy <= clipBottom) {
                item.paint(startX + item.x, iy, startX, right, g);
            }
        }
        if (scrolling && contentHeight > viewHeight && viewHeight > 0) {
            // The bar is proportional to the visible part, at least 8 px. E.g. view 100, content
            // 400 → 25 px; at scrollY -300 it sits at startY + 75, ending at the view's bottom.
            int barHeight = Math.max(8, viewHeight * viewHeight / contentHeight);
            int barY = startY - scrollY * (viewHeight - barHeight) / (contentHeight - viewHeight);
            g.setColor(currentStyle == null ? 0 : currentStyle.getColor());
            g.fillRect(right - 2, barY, 2, barHeight);
        }
    }

    // ---- focus

    protected StyleSet focus(StyleSet focusStyle, int direction) {
        StyleSet old = currentStyle;
        focused = true;
        this.focusStyle = focusStyle;
        if (focusedChild == null) {
            // Entering from below (UP) picks the last focusable child; any other direction picks
            // the first.
            int start = direction == Canvas.UP ? items.size() - 1 : 0;
            int step = direction == Canvas.UP ? -1 : 1;
            for (int i = start; i >= 0 && i < items.size(); i += step) {
                if (itemAt(i).isFocusable()) {
                    setFocusIndex(i, true);
                    break;
                }
            }
        } else {
            // On re-entry the child that had the focus before gets it again.
            focusedChild.focus(focusStyle, direction);
        }
        return old;
    }

    protected void blur(StyleSet oldStyle) {
        focused = false;
        if (focusedChild != null) {
            focusedChild.blur(focusedChild.style);
        }
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    /** Moves the focus to the child at the index; notify tells the child it has the focus. */
    public void setFocusIndex(int index, boolean notify) {
        // Choosing the current child again does nothing, so it is not blurred and refocused.
        if (index == focusIndex && focusedChild != null) {
            return;
        }
        if (focusedChild != null) {
            focusedChild.blur(focusedChild.style);
        }
        focusIndex = index;
        // An index of -1 clears the focus.
        focusedChild = index < 0 ? null : itemAt(index);
        if (focusedChild != null && (notify || focused)) {
            // Falls back to FOCUS_EVENT when no focus style has been set yet.
            focusedChild.focus(focusStyle == null ? Constants.FOCUS_EVENT : focusStyle, 0);
        }
        requestRepaint();
    }

    // ---- keys and commands

    /** Gives a key to the focused child; returns whether it used it. */
    public boolean dispatchKeyDown(int keyCode, int repeatCount) {
        Item child = focusedChild;
        // Keys go down the chain of focused containers; only the innermost focused item handles
        // them.
        if (child instanceof ItemContainer) {
            return ((ItemContainer) child).dispatchKeyDown(keyCode, repeatCount);
        }
        if (child == null) {
            return false;
        }
        return child.handleKeyCode(keyCode, DisplayManager.getInstance().getGameAction(keyCode));
    }

    /** A key release goes to the focused child container; items take none. */
    public boolean dispatchKeyUp(int keyCode, int time) {
        if (focusedChild instanceof ItemContainer) {
            return ((ItemContainer) focusedChild).dispatchKeyUp(keyCode, time);
        }
        return false;
    }

    /**
     * UP and DOWN: the focus moves to the previous or next focusable child, then the content
     * scrolls; at the top or bottom the screen may take the focus elsewhere.
     */
    public boolean handlePointer(int keyCode, int gameAction) {
        // A nested container gets the key first; this one moves only when the nested one did not
        // use it.
        if (focusedChild instanceof ItemContainer
                && ((ItemContainer) focusedChild).handlePointer(keyCode, gameAction)) {
            return true;
        }
        if (gameAction != Canvas.UP && gameAction != Canvas.DOWN) {
            return false;
        }
        int step = gameAction == Canvas.DOWN ? 1 : -1;
        // Non-focusable children are skipped.
        for (int i = focusIndex + step; i >= 0 && i < items.size(); i += step) {
            if (itemAt(i).isFocusable()) {
                setFocusIndex(i, true);
                return true;
            }
        }
        if (scrolling && viewHeight > 0) {
            int target = scrollY - step * SCROLL_STEP;
            // Bounded between -(contentHeight - viewHeight) and 0. E.g. view 100, content 130,
            // DOWN from 0 → -20, then -30, then the bound is reached and the key falls through.
            target = Math.max(Math.min(0, viewHeight - contentHeight), Math.min(0, target));
            if (target != scrollY) {
                scrollBy(target);
                return true;
            }
        }
        // At the edge the filter is told 1 for UP and 2 for DOWN; the key still counts as unused.
        if (filter != null) {
            filter.accept(this, gameAction == Canvas.UP ? 1 : 2);
        }
        return false;
    }

    /** Gives a command to the focused item that holds it. */
    public boolean dispatchEvent(ActionCommand command) {
        Item child = focusedChild;
        if (child instanceof ItemContainer) {
            return ((ItemContainer) child).dispatchEvent(command);
        }
        return child != null && child.fireCommand(command);
    }

    // ---- pointer

    private int childAt(int x, int y) {
        for (int i = 0; i < items.size(); i++) {
            Item item = itemAt(i);
            // Converts the point into the child's space: minus the content offset, the child's
            // position and the scroll.
            if (item.containsPoint(x - contentX - item.x, y - contentY - item.y - scrollY)) {
                return i;
            }
        }
        return -1;
    }

    protected boolean pressAt(int x, int y) {
        int i = childAt(x, y);
        if (i < 0) {
            return false;
        }
        Item item = itemAt(i);
        // A press focuses a focusable child; a non-focusable one still receives the press.
        if (item.isFocusable()) {
            setFocusIndex(i, true);
        }
        return item.pressAt(x - contentX - item.x, y - contentY - item.y - scrollY);
    }

    /** A hover moves the focus to the focusable child under the pointer. */
    public boolean hoverAt(int x, int y) {
        int i = childAt(x, y);
        if (i < 0 || !itemAt(i).isFocusable()) {
            return false;
        }
        setFocusIndex(i, true);
        return true;
    }

    /** A drag over a scrolling container scrolls it so the point follows the pointer. */
    public boolean dragAt(int x, int y, BoundsTracker tracker) {
        if (!scrolling || viewHeight <= 0 || contentHeight <= viewHeight) {
            return hoverAt(x, y);
        }
        // Maps y across the view to the full scroll range; e.g. view 100, content 300, y 50 →
        // -100. A negative y is clamped to 0 by scrollBy.
        scrollBy(Math.max(viewHeight - contentHeight, -(y * (contentHeight - viewHeight) / viewHeight)));
        // The whole container is marked for repaint, since every child moved.
        tracker.add(0, 0, width, height);
        return true;
    }

    // ---- animation

    public void updateAnimation(long millis, BoundsTracker tracker) {
        // The container updates before its children; nested containers recurse.
        update(millis, tracker);
        for (int i = 0; i < items.size(); i++) {
            Item item = itemAt(i);
            if (item instanceof ItemContainer) {
                ((ItemContainer) item).updateAnimation(millis, tracker);
            } else {
                item.update(millis, tracker);
            }
        }
    }
}
