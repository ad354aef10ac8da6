/*
 * Wraps the main body container (rootContainer) with up to four optional side containers, or
 * islands, anchored top, bottom, left and right. layoutItems takes the islands' sizes off the
 * available area and gives the rest to the body, and paintItems later reads the rectangles it
 * recorded, so layout must run before painting. Key, pointer, hover, drag and command events go
 * first to the container in focused, then to the others in a fixed order. focused, focusLocked and
 * focusPending are shared by setFocus, the pointer handlers and accept(), which can move focus to
 * a neighbouring island while the focused container is still handling an event.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BaseForm extends FormScreen implements FilterListener {

    /** Left-anchored island, or {@code null} if none. */
    protected ItemContainer leftItem;
    /** Right-anchored island, or {@code null} if none. */
    protected ItemContainer rightItem;
    /** Top-anchored island, or {@code null} if none. */
    protected ItemContainer topItem;
    /** Bottom-anchored island, or {@code null} if none. */
    protected ItemContainer bottomItem;
    /**
     * The full area given to layoutItems before any island is taken off; paintItems uses it to
     * span islands across the whole side.
     */
    private int availHeight;
    private int availWidth;
    /**
     * Set in layoutItems from style flag 0x2000; when true, paintItems fills the island's
     * background and border over the full available height, not just the island's own height.
     */
    private boolean rightClipping;
    private boolean leftClipping;
    /**
     * Field initializers run after the FormScreen constructor, so this picks up rootContainer as
     * that constructor left it; the key dispatchers dereference focused without a null check.
     */
    protected ItemContainer focused = rootContainer;

    /**
     * Origin of the available area, kept for placing the top and bottom islands when painting.
     */
    private int availY;

    private int availX;

    /**
     * True only after setFocus(target, true, ...) with a non-body target; while set, pointer
     * presses, hovers and accept() do not move focus.
     */
    private boolean focusLocked;

    /**
     * Set by accept() when it moves focus during focused.handlePointer, so handlePointer reports
     * the event as handled instead of searching for a new target.
     */
    private boolean focusPending;

    public BaseForm(String aTitle) {
        this(aTitle, null);
    }

    public BaseForm(String aTitle, StyleSet aStyle) {
        super(aTitle, aStyle);

        // Only the body is attached here; each island is created and attached the first time
        // attachItem targets its slot.
        rootContainer.attachTo(this);
    }

    /**
     * Islands are tested along one axis only, in the order top, bottom, left, right, so a corner
     * point goes to top or bottom. For example, with topItem at y 0 and height 20, any point with
     * y 10 returns topItem whatever its x. Returns null if no island matches and the body does not
     * contain the point.
     */
    public ItemContainer itemAt(int x, int y) {
        if ( topItem != null && y < topItem.y + topItem.height ) {
            return (ItemContainer)topItem;
        }
        if ( bottomItem != null && y > bottomItem.y ) {
            return (ItemContainer)bottomItem;
        }
        if ( leftItem != null && x < leftItem.x + leftItem.width  ) {
            return (ItemContainer)leftItem;
        }
        if ( rightItem != null && x > rightItem.x ) {
            return (ItemContainer)rightItem;
        }
        // containsPoint takes coordinates relative to the body's own origin.
        if ( rootContainer.containsPoint(x-rootContainer.x, y-rootContainer.y) ) {
            return rootContainer;
        }

        return null;
    }

    /**
     * Attach a widget to one of the four island slots (4 left, 8 right,
     * 16 top, 32 bottom), or to the main body for any other
     * {@code position} (delegates to
     * {@link FormScreen#attachItem(Item, StyleSet)}).
     * <p>
     * A non-null {@code style} is applied to the widget first.
     */
    public void attachItem( int position, Item item ) {
        attachItem(position, item, null);
    }

    /**
     * Repeated calls for the same position add to the same island container, which is created on
     * first use with the default style.
     */
    public void attachItem( int position, Item item, StyleSet style ) {
        if ( style != null ) {
            item.applyStyle(style);
        }
        ItemContainer target;
        switch (position) {
            case 16:
                if ( topItem == null ) {
                    topItem = new ItemContainer(false, Constants.DEFAULT_STYLE);
                    topItem.attachTo(this);
                }
                target = (ItemContainer)topItem;
                break;
            case 32:
                if ( bottomItem == null ) {
                    bottomItem = new ItemContainer(false, Constants.DEFAULT_STYLE);
                    bottomItem.attachTo(this);
                }
                target = (ItemContainer)bottomItem;
                break;
            case 8:
                if ( rightItem == null ) {
                    rightItem = new ItemContainer(false, Constants.DEFAULT_STYLE);
                    rightItem.attachTo(this);
                }
                target = (ItemContainer)rightItem;
                break;
            case 4:
                if ( leftItem == null ) {
                    leftItem = new ItemContainer(false, Constants.DEFAULT_STYLE);
                    leftItem.attachTo(this);
                }
                target = (ItemContainer)leftItem;
                break;
            // Any other position value goes to the body through FormScreen, which takes the style;
            // no relayout or refresh is requested from here.
            default:
                super.attachItem(item, style);
                return;
        }
        target.owner = this;
        target.add(item);
        // Before the screen is attached, nothing is laid out or refreshed; layout happens later
        // through layoutItems.
        if ( isAttached() && !target.laidOut ) {
            target.refreshLayout();
        }
        if ( isAttached() ) {
            refresh();
        }
    }

    /**
     * Each side island may take up to half the original width, and top and bottom are measured
     * against the full width. For example, with width 240 and height 320, if left returns 40,
     * right 30, top 20 and bottom 25, the body gets x + 40, y + 20, width 170 and height 275.
     */
    protected void layoutItems(int x, int y, int width, int height, ItemContainer root) {
        availX = x;
        availY = y;
        availHeight = height;
        availWidth = width;

        if ( leftItem != null ) {
            leftClipping = (leftItem.style.flags & 0x2000) == 0x2000;
            if ( leftClipping ) {
                leftItem.restyle(leftItem.style, true);
            }
            // The left island moves the body's x; the right island only narrows the width because
            // it sits at the right edge.
            int itemWidth = leftItem.layout(width / 2, width / 2, height);
            x += itemWidth;
            width -= itemWidth;
        }
        if ( rightItem != null ) {
            rightClipping = (rightItem.style.flags & 0x2000) == 0x2000;
            if ( rightClipping ) {
                rightItem.restyle(rightItem.style, true);
            }
            // Uses availWidth, not the already narrowed width, so both sides are bounded by half
            // the full width.
            int itemWidth = rightItem.layout(availWidth / 2, availWidth / 2, availHeight);
            width -= itemWidth;
        }
        if ( topItem != null ) {
            // Top and bottom only reduce height; they span the whole available width, including
            // the columns under the side islands.
            int itemHeight = topItem.measure(availWidth, availWidth, availHeight);
            y += itemHeight;
            height -= itemHeight;
        }
        if ( bottomItem != null ) {
            int itemHeight = bottomItem.measure(availWidth, availWidth, availHeight);
            height -= itemHeight;
        }
        // These inherited fields describe the body's rectangle; paintItems and setFocus read them
        // later.
        contentX = x;
        contentY = y;
        contentWidth = width;
        contentHeight = height;

        // If the body is scrolled up and its bottom is above the visible bottom, it is scrolled
        // back. For example, with preferred height 400, visible height 300 and scrollY -150, -150
        // + 400 = 250 < 300, so scrollBy(-100) is called. The body is then laid out with scrollY
        // as its y argument.
        int scrollY = computeScrollY();
        if ( root != null ) {
            if ( scrollY < 0 && scrollY + root.getPreferredHeight() < height ) {
                root.scrollBy(-(root.getPreferredHeight() - height));
            }
        }
        super.layoutItems(x, scrollY, width, height, root);
    }

    protected void paintItems(Graphics g) {
        // When the body has focus it is painted last, over the islands; otherwise it is painted
        // first and the islands draw over it.
        boolean paintRoot = focused == rootContainer;
        if ( ! paintRoot ) {
            super.paintItems(g);
        }
        if ( leftItem != null ) {
            StyleSet style = leftItem.style;
            // If there's an island background / border, show it in the full
            // height of the left side.
            if ( leftClipping ) {
                if ( style.backgroundPainter != null ) {
                    style.backgroundPainter.paintArea(
                            style.getInset(viewHeight), style.topSpace(padding),
                            leftItem.paintWidth,
                            availHeight - style.topSpace(padding) - style.bottomSpace(padding), g);
                }
                if ( style.borderPainter != null ) {
                    style.borderPainter.paintArea(
                            style.getInset(viewHeight), style.topSpace(padding),
                            leftItem.paintWidth,
                            availHeight - style.topSpace(padding) - style.bottomSpace(padding), g);
                }
            }
            // Flags 0x30 centre the island vertically and 0x20 put it at the bottom; otherwise it
            // stays at the top. For example, availHeight 300, bottom space 10 and island height
            // 100 give a centred offset of (300 - 10 - 100) / 2 = 95.
            int itemTopY = availY;
            if ( (style.flags & 0x30) == 0x30 ) {
                itemTopY += (availHeight - style.bottomSpace(padding) - leftItem.height) / 2;
            } else if ( (style.flags & 0x20) == 0x20 ) {
                itemTopY += (availHeight - style.bottomSpace(padding) - leftItem.height);
            }
            // The stored position is what the pointer handlers subtract to get island-relative
            // coordinates.
            leftItem.x = 0;
            leftItem.y = itemTopY;
            leftItem.paint(0, itemTopY, 0, contentWidth, g);
        }
        if ( rightItem != null ) {
            StyleSet style = rightItem.style;
            // If there's an island background / border, show it in the full
            // height of the right side.
            if ( rightClipping ) {
                if ( style.backgroundPainter != null ) {
                    style.backgroundPainter.paintArea(
                            contentX + contentWidth + style.getInset(viewHeight), style.topSpace(padding),
                            rightItem.paintWidth,
                            availHeight - style.topSpace(padding) - style.bottomSpace(padding), g);
                }
                if ( style.borderPainter != null ) {
                    style.borderPainter.paintArea(
                            contentX + contentWidth + style.getInset(viewHeight), style.topSpace(padding),
                            rightItem.paintWidth,
                            availHeight - style.topSpace(padding) - style.bottomSpace(padding), g);
                }
            }
            int itemTopY = availY;
            if ( (style.flags & 0x30) == 0x30 ) {
                itemTopY += (availHeight - style.bottomSpace(padding) - rightItem.height) / 2;
            } else if ( (style.flags & 0x20) == 0x20 ) {
                itemTopY += (availHeight - style.bottomSpace(padding) - rightItem.height);
            }
            // The right island starts where the body's rectangle ends.
            rightItem.x = contentX + contentWidth;
            rightItem.y = itemTopY;
            rightItem.paint(contentX + contentWidth, itemTopY, contentX + contentWidth, viewHeight, g);
        }
        if ( topItem != null ) {
            int cy = g.getClipY();
            topItem.x = availX;
            topItem.y = availY;
            // The top island is painted only when the clip region begins above its bottom edge; a
            // repaint clipped entirely below it skips it.
            if ( cy < availY + topItem.height ) {
                topItem.paint(availX, availY, availX, availX + availWidth, g);
            }
        }
        if ( bottomItem != null ) {
            bottomItem.x = availX;
            // The bottom island is placed directly below the body's rectangle.
            bottomItem.y = contentY + contentHeight;
            bottomItem.paint(availX, contentY + contentHeight, availX,
                             availX + availWidth, g);
        }
        if ( paintRoot ) {
            super.paintItems(g);
        }
    }

    /**
     * The focused container handles the event first. If it declines and focus is not locked, focus
     * may move to another container. If it cannot, the method returns false, or lets the body
     * handle the event directly when the body is not focused and cannot take focus. FormScreen is
     * asked only when nothing has claimed the event.
     */
    protected boolean handlePointer(int x, int y) {
        // accept() sets this when it moves the focus while the focused
        // container handles the event.
        focusPending = false;
        boolean needsFocus = focused.handlePointer(x, y);
        if ( ! needsFocus && ! focusLocked ) {
            if ( focusPending ) {
                needsFocus = true;
                focusPending = false;
            } else {
                ItemContainer newFocus = findFocusTarget(y);
                if ( newFocus != null ) {
                    setFocus(newFocus, false, y);
                    needsFocus = true;
                } else if ( focused == rootContainer || rootContainer.isFocusable() ) {
                    return false;
                } else {
                    return rootContainer.handlePointer(x, y);
                }
            }
        }
        return needsFocus || super.handlePointer(x, y);
    }

    /**
     * Find the container the focus moves to for the given direction, or
     * {@code null} if there is none.
     */
    ItemContainer findFocusTarget( int pressY ) {
        // Only from the body, the first focusable island in a preference list is chosen. DOWN
        // tries bottom, left, right, top; UP tries top, left, right, bottom; LEFT tries left, top,
        // bottom, right; RIGHT tries right, bottom, top, left.
        ItemContainer newFocus = null;
        if ( focused == rootContainer ) {
            newFocus = pickNeighbor(pressY,
                    new ItemContainer[] { bottomItem, leftItem, rightItem, topItem },
                    new ItemContainer[] { topItem, leftItem, rightItem, bottomItem },
                    new ItemContainer[] { leftItem, topItem, bottomItem, rightItem },
                    new ItemContainer[] { rightItem, bottomItem, topItem, leftItem });
        }
        // Moving back toward the body from an island, such as UP from bottom or LEFT from right,
        // returns the body if it is focusable. This overrides any neighbour chosen above.
        if ( ((ItemContainer)rootContainer).focusMode != 0
                && ((pressY == Canvas.UP && focused == bottomItem)
                    || (pressY == Canvas.DOWN && focused == topItem)
                    || (pressY == Canvas.LEFT && focused == rightItem)
                    || (pressY == Canvas.RIGHT && focused == leftItem))) {
            newFocus = (ItemContainer)rootContainer;
        }
        return newFocus;
    }

    /**
     * Any value other than the four Canvas direction constants yields null. Otherwise the first
     * entry that is non-null and has a non-zero focusMode is returned, or null if there is none.
     */
    ItemContainer pickNeighbor(int pressY, ItemContainer[] down, ItemContainer[] up, ItemContainer[] left, ItemContainer[] right) {
        ItemContainer[] items;
        switch (pressY) {
            case Canvas.DOWN:
                items = down;
                break;
            case Canvas.LEFT:
                items = left;
                break;
            case Canvas.RIGHT:
                items = right;
                break;
            case Canvas.UP:
                items = up;
                break;
            default:
                return null;
        }
        ItemContainer newFocus = null;
        for ( int i = 0; i < items.length; i++ ) {
            if ( items[i] != null && ! (items[i].focusMode == 0) ) {
                newFocus = items[i];
                break;
            }
        }
        return newFocus;
    }

    protected boolean dispatchKeyDown(int keyCode, int repeatCount) {
        // Key events go to the currently focused container.
        return focused.dispatchKeyDown(keyCode, repeatCount);
    }

    protected boolean dispatchKeyUp(int keyCode, int time) {
        // Key events go to the currently focused container.
        return focused.dispatchKeyUp(keyCode, time);
    }

    protected boolean dispatchEvent( ActionCommand event ) {
        // A focused island gets the command first and FormScreen only if the island returns false;
        // with the body focused, the command goes straight to FormScreen.
        if ( focused != rootContainer ) {
            if ( focused != null && focused.dispatchEvent(event) ) {
                return true;
            }
        }
        return super.dispatchEvent(event);
    }

    public Item getFocusedChild() {
        // While locked, or without a focused container, the body's focused child is reported.
        if ( focusLocked || focused == null ) {
            return rootContainer.focusedChild;
        }
        return focused.focusedChild;
    }

    private void focusItem( ItemContainer item ) {
        // Passes false, so setFocus blurs the old container and clears focusLocked.
        focusItem(item, false);
    }

    /**
     * Ensure a child container is focused. If <code>flags</code> is
     * <code>true</code>, stick to this container.
     */
    protected void focusItem(ItemContainer item, boolean flags) {
        // Leaving an island gives the direction back toward the body, such as bottom to UP. Coming
        // from the body, the direction points toward the target's side, and any other target,
        // including the body, gets RIGHT. A non-focusable target gets 0.
        int direction = 0;
        if ( ! (item.focusMode == 0) ) {
            if ( focused == bottomItem ) {
                direction = Canvas.UP;
            } else if ( focused == topItem ) {
                direction = Canvas.DOWN;
            } else if ( focused == leftItem ) {
                direction = Canvas.RIGHT;
            } else if ( focused == rightItem ) {
                direction = Canvas.LEFT;
            } else if ( item == bottomItem ) {
                direction = Canvas.DOWN;
            } else if ( item == topItem ) {
                direction = Canvas.UP;
            } else if ( item == leftItem ) {
                direction = Canvas.LEFT;
            } else {
                direction = Canvas.RIGHT;
            }
        }
        setFocus(item, flags, direction);
    }

    /**
     * Make <code>target</code> the new focus.
     *
     * @param keepFocus Keep this component focused permanently.
     * @param focusSource The direction in which the focus moves.
     */
    protected void setFocus(ItemContainer target, boolean keepFocus, int focusSource) {
        // Null or the current target is a no-op, so no blur, focus or listener events fire.
        if ( target == null || target == focused ) {
            return;
        }
        // With keepFocus the old container is not blurred and keeps its focused style.
        if ( ! keepFocus ) {
            focused.blur(focused.style);
        }
        if ( target.focusMode != 0 ) {
            target.focus(Constants.FOCUS_EVENT, focusSource);
        }
        // focused changes even when the target is not focusable and received no focus event.
        focused = target;
        // If the body is taller than its area, it is measured again without the scroll step's
        // width. If it then fits, it is arranged at the full width. For example, with width 240
        // and step 8, it is measured at 232, and a height that fits within h leads to arrange at
        // 240.
        if ( target == rootContainer ) {
            int w = contentWidth;
            int h = contentHeight;
            if ( target.height > h ) {
                w -= getScrollStep();
                if ( target.measure(w, w, h) <= h ) {
                    w += getScrollStep();
                    target.arrange(w, w, h);
                }
            }
            containerFocused(target);
        }
        // A keepFocus request on the body leaves focusLocked as it was; any request without
        // keepFocus clears it.
        if ( keepFocus ) {
            if ( target != rootContainer ) {
                focusLocked = true;
            }
        } else {
            focusLocked = false;
        }
        if ( changeListener != null ) {
            changeListener.onFocusChanged(this);
        }
    }

    protected boolean pointerPressed(int x, int y) {
        // 1.If the clicked element is focusable, focus what has been clicked.
        ItemContainer sub = itemAt(x, y);
        ItemContainer oldFocus = focused;
        if (! focusLocked && sub != null && sub != oldFocus && sub.isFocusable()) {
            // The island's child focus index is saved before focusItem and set back afterwards, so
            // the press lands on the child that was focused there.
            int focusIndex = sub.getFocusIndex();
            focusItem(sub);
            sub.setFocusIndex(focusIndex, false);
            if (sub.pressAt(x - sub.x, y - sub.y)) {
                return true;
            }
        }
        // 2.Give the press event to whoever wants it: the focused container
        // first, then the body, then the islands.
        ItemContainer newFocus = null;
        // Coordinates are made relative to each container's x and y as last set by paintItems. The
        // first container to accept wins, in the order old focus, body, top, bottom, left, right.
        if ( oldFocus != null && oldFocus.pressAt(x - oldFocus.x, y - oldFocus.y) ) {
            newFocus = oldFocus;
        } else if ( rootContainer != oldFocus && rootContainer.pressAt(x - rootContainer.x, y - rootContainer.y) ) {
            newFocus = rootContainer;
        } else if ( topItem != null && topItem != oldFocus && topItem.pressAt(x - topItem.x, y - topItem.y) ) {
            newFocus = (ItemContainer)topItem;
        } else if ( bottomItem != null && bottomItem != oldFocus && bottomItem.pressAt(x - bottomItem.x, y - bottomItem.y) ) {
            newFocus = (ItemContainer)bottomItem;
        } else if ( leftItem != null && leftItem != oldFocus && leftItem.pressAt(x - leftItem.x, y - leftItem.y) ) {
            newFocus = (ItemContainer)leftItem;
        } else if ( rightItem != null && rightItem != oldFocus && rightItem.pressAt(x - rightItem.x, y - rightItem.y) ) {
            newFocus = (ItemContainer)rightItem;
        }

        // 3.Finally, changing focus.
        if ( ! focusLocked && newFocus != null && newFocus != oldFocus) {
            focusItem(newFocus);
        }
        return newFocus != null;
    }

    protected boolean pointerDragged(int x, int y, BoundsTracker granularity) {
        // A local copy shadows the field for the rest of the method.
        ItemContainer focused = this.focused;
        boolean needsRepaint = false;
        if ( focused != null ) {
            needsRepaint = focused.dragAt(x - focused.x, y - focused.y, granularity);
        }
        // Only the focused container and the body ever receive drags; unfocused islands never do.
        if ( ! needsRepaint && rootContainer != focused ) {
            needsRepaint = rootContainer.dragAt(x - rootContainer.x, y - rootContainer.y, granularity);
        }
        return needsRepaint;
    }

    protected boolean pointerMoved(int x, int y) {
        ItemContainer mouseReceiver = null;
        ItemContainer focused = this.focused;
        if (focused != null && focused.hoverAt(x - focused.x, y - focused.y)) {
            mouseReceiver = focused;
        } else if (rootContainer != focused && rootContainer.hoverAt(x - rootContainer.x, y - rootContainer.y)) {
            mouseReceiver = rootContainer;
        } else if (topItem != null && topItem != focused && topItem.hoverAt(x - topItem.x, y - topItem.y)) {
            mouseReceiver = (ItemContainer)topItem;
        } else if (bottomItem != null && bottomItem != focused && bottomItem.hoverAt(x - bottomItem.x, y - bottomItem.y)) {
            mouseReceiver = (ItemContainer)bottomItem;
        } else if ( leftItem != null && leftItem != focused && leftItem.hoverAt(x - leftItem.x, y - leftItem.y) ) {
            mouseReceiver = (ItemContainer)leftItem;
        } else if ( rightItem != null && rightItem != focused && rightItem.hoverAt(x - rightItem.x, y - rightItem.y) ) {
            mouseReceiver = (ItemContainer)rightItem;
        }
        // Hovering moves focus in the same way a press does, so moving the pointer over an island
        // focuses it unless focus is locked.
        if ( ! focusLocked && mouseReceiver != null && mouseReceiver != focused ) {
            focusItem(mouseReceiver);
        }
        return mouseReceiver != null;
    }

    public void updateAnimation( long millis, BoundsTracker granularity ) {
        // The body updates first through FormScreen, then each existing island.
        super.updateAnimation(millis, granularity);
        if ( leftItem != null ) {
            leftItem.updateAnimation(millis, granularity);
        }
        if ( rightItem != null ) {
            rightItem.updateAnimation(millis, granularity);
        }
        if ( topItem != null ) {
            topItem.updateAnimation(millis, granularity);
        }
        if ( bottomItem != null ) {
            bottomItem.updateAnimation(millis, granularity);
        }
    }

    protected Item[] getChildren() {
        // Holds the islands only, not the body, in the order top, bottom, left, right. The array
        // is cut to the exact count, so it is empty when there are no islands.
        ItemContainer[] children = new ItemContainer[4];
        int n = 0;
        if ( topItem != null ) {
            children[n++] = (ItemContainer)topItem;
        }
        if ( bottomItem != null ) {
            children[n++] = (ItemContainer)bottomItem;
        }
        if ( leftItem != null ) {
            children[n++] = (ItemContainer)leftItem;
        }
        if ( rightItem != null ) {
            children[n++] = (ItemContainer)rightItem;
        }
        if ( n < 4 ) {
            ItemContainer[] buf = new ItemContainer[n];
            System.arraycopy(children, 0, buf, 0, n);
            children = buf;
        }
        return children;
    }

    public void setStyle(StyleSet style) {
        super.setStyle(style);
    }

    public void setStyle(StyleSet style, boolean keepFocus) {
        super.setStyle(style, keepFocus);
    }

    protected void renderChildren(RenderContext context, Item start) {
        // Walks up to the topmost ancestor of start.
        Item par = start;
        while (par.parent != null) {
            par = par.parent;
        }

        // First: Render this object's widget(s).
        if ( par != rootContainer ) {
            renderItem((ItemContainer)rootContainer, context);
        } else {
            if ( topItem != null && topItem.hasRenderer ) {
                renderItem((ItemContainer)topItem, context);
            }
            if ( bottomItem != null && bottomItem.hasRenderer ) {
                renderItem((ItemContainer)bottomItem, context);
            }
            if ( leftItem != null && leftItem.hasRenderer ) {
                renderItem((ItemContainer)leftItem, context);
            }
            if ( rightItem != null && rightItem.hasRenderer ) {
                renderItem((ItemContainer)rightItem, context);
            }
        }

        // Then the superclass renders, starting from the topmost parent.
        super.renderChildren(context, par);
    }

    /**
     * An island without a renderer is skipped.
     */
    private void renderItem(ItemContainer item, RenderContext context) {
        Item widget = item.getRenderer();
        if ( widget != null ) {
            widget.render(context);
        }
    }

    public void sizeChanged(int width, int height) {
        // Each island gets the full new screen size before FormScreen handles the change.
        if ( leftItem != null ) {
            leftItem.resize(width, height);
        }
        if ( rightItem != null ) {
            rightItem.resize(width, height);
        }
        if ( topItem != null ) {
            topItem.resize(width, height);
        }
        if ( bottomItem != null ) {
            bottomItem.resize(width, height);
        }
        super.sizeChanged(width, height);
    }

    /**
     * Called while an item is handling input. It maps the reason to a Canvas direction and, if
     * another container should take focus, moves focus there, sets focusPending and returns false.
     * It returns true when focus is locked or no other target exists.
     */
    public boolean accept(Item item, int itemReason) {
        // Hand the focus over to a neighbouring island if there is one.
        if ( ! focusLocked ) {
            int traverse;
            if ( itemReason == 1 ) traverse = Canvas.UP;
            else if ( itemReason == 2 ) traverse = Canvas.DOWN;
            else if ( itemReason == 2 ) traverse = Canvas.LEFT;
            else traverse = Canvas.RIGHT;

            ItemContainer newFocus = findFocusTarget(traverse);
            if ( newFocus != null && newFocus != focused ) {
                focusPending = true;
                setFocus(newFocus, false, traverse);
                return false;
            }
        }
        return true;
    }
}
