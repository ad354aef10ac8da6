package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen whose body is a scrolling container of items: it lays the body out in the screen,
 * paints it, and passes it the keys, the pointer and the commands.
 */
public class FormScreen extends BaseCanvas {

    /** Told when the focus moves to another part of the screen. */
    public interface FocusChangeListener {
        void onFocusChanged(FormScreen screen);
    }

    /** Width of the scroll bar that a body taller than the screen shows. */
    private static final int SCROLL_BAR = 4;

    protected ItemContainer rootContainer;
    protected int contentX, contentY, contentWidth, contentHeight;
    protected int padding = 2;
    protected int viewHeight;
    protected FocusChangeListener changeListener;
    private StyleSet style;
    private ItemSelectionListener itemListener;
    private boolean layoutValid;
    private final BoundsTracker dragRegion = new BoundsTracker();

    public FormScreen(String title, StyleSet style) {
        this.style = style;
        rootContainer = new ItemContainer(true, style);
        setTitle(title);
    }

    /** Told when an item of the screen changes its value. */
    public void setItemListener(ItemSelectionListener listener) {
        itemListener = listener;
    }

    void itemChanged(Item item) {
        if (itemListener != null) {
            itemListener.onItemSelected(item);
        }
    }

    public boolean isAttached() {
        return isActive();
    }

    /** Lays the screen out again before its next paint. */
    public void refresh() {
        layoutValid = false;
        // Off screen, only the flag is cleared; onShow calls refresh, so the layout happens at the
        // next paint anyway.
        if (isActive()) {
            requestRepaint();
        }
    }

    public void attachItem(Item item, StyleSet style) {
        // A null style keeps the item's own style, and the same style is not applied twice.
        if (style != null && item.style != style) {
            item.applyStyle(style);
        }
        rootContainer.add(item);
        refresh();
    }

    public int getWidth() {
        return getScreenWidth();
    }

    public int getHeight() {
        return getScreenHeight();
    }

    /** The width the body's items get. */
    public int getContentWidth() {
        // Screen width less the padding on both sides and the scroll bar: a 240-pixel screen with
        // padding 2 leaves 240 - 4 - 4 = 232.
        return getScreenWidth() - 2 * padding - SCROLL_BAR;
    }

    protected int getScrollStep() {
        return SCROLL_BAR;
    }

    protected int computeScrollY() {
        return rootContainer.scrollY;
    }

    protected void onShow() {
        // Focuses the first item only the first time, so coming back to the screen keeps the
        // focused item.
        if (!rootContainer.focused) {
            rootContainer.focus(Constants.FOCUS_EVENT, Canvas.DOWN);
        }
        Item item = focusedItem();
        if (item != null) {
            // Only the innermost focused item's commands go on the display, and onHide takes the
            // same ones off.
            item.showCommands(true);
        }
        refresh();
    }

    protected void onHide() {
        Item item = focusedItem();
        if (item != null) {
            item.showCommands(false);
        }
    }

    public Item getFocusedChild() {
        return rootContainer.focusedChild;
    }

    /** The focused item itself, inside any containers. */
    private Item focusedItem() {
        Item item = getFocusedChild();
        // Descends through nested containers; null when nothing is focused.
        while (item instanceof ItemContainer) {
            item = ((ItemContainer) item).focusedChild;
        }
        return item;
    }

    // ---- layout and painting

    /** Lays the body out at x in the area's width and height; the body keeps its own scroll. */
    protected void layoutItems(int x, int scrollY, int width, int height, ItemContainer root) {
        root.x = x;
        root.y = contentY;
        // The first line gets the same width as the others. The focus is scrolled into view only
        // after the positions are final.
        root.layout(width, width, height);
        root.relayout(width);
        root.scrollToFocus();
    }

    protected void paint(Graphics g) {
        int width = DisplayManager.getScreenWidth();
        int height = DisplayManager.getScreenHeight();
        viewHeight = height;
        // Layout runs at paint time, so it uses the current screen size, and only after refresh
        // has cleared the flag.
        if (!layoutValid) {
            contentX = padding;
            contentY = padding;
            layoutItems(padding, padding, width - 2 * padding - SCROLL_BAR, height - 2 * padding, rootContainer);
            layoutValid = true;
        }
        g.setClip(0, 0, width, height);
        // A negative background colour means none is set, so the screen falls back to white.
        g.setColor(style == null || style.bgColor < 0 ? 0xffffff : style.bgColor);
        g.fillRect(0, 0, width, height);
        if (style != null && style.backgroundPainter != null) {
            style.backgroundPainter.paintArea(0, 0, width, height, g);
        }
        paintItems(g);
    }

    protected void paintItems(Graphics g) {
        // The caller's clip is saved and restored, so later painting on this Graphics is not held
        // to the body's area.
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        // The clip includes the scroll bar's strip to the right of the content.
        g.clipRect(contentX, contentY, contentWidth + SCROLL_BAR, contentHeight);
        rootContainer.paint(contentX, contentY, contentX, contentX + contentWidth + SCROLL_BAR, g);
        g.setClip(cx, cy, cw, ch);
    }

    // ---- keys

    protected boolean dispatchKeyPressed(int keyCode) {
        // The focused item gets the key first. Only a key it leaves unhandled moves the focus or
        // scrolls.
        if (!dispatchKeyDown(keyCode, 0)) {
            handlePointer(keyCode, getGameAction(keyCode));
        }
        // After any key the focused item is brought into view.
        containerFocused(rootContainer);
        onKeyPressed(keyCode);
        requestRepaint();
        // Every key press counts as handled and repaints the screen.
        return true;
    }

    protected boolean dispatchKeyReleased(int keyCode) {
        onKeyReleased(keyCode);
        return dispatchKeyUp(keyCode, 0);
    }

    protected boolean dispatchKeyDown(int keyCode, int repeatCount) {
        return rootContainer.dispatchKeyDown(keyCode, repeatCount);
    }

    protected boolean dispatchKeyUp(int keyCode, int time) {
        return rootContainer.dispatchKeyUp(keyCode, time);
    }

    /** Moves the focus, or scrolls, in the direction of the key's game action. */
    protected boolean handlePointer(int keyCode, int gameAction) {
        return rootContainer.handlePointer(keyCode, gameAction);
    }

    /** Brings the focused item of a container that got the focus into view. */
    protected void containerFocused(ItemContainer container) {
        container.scrollToFocus();
    }

    /** A command goes to the focused item that holds it, else to the screen's listener. */
    protected boolean dispatchEvent(ActionCommand command) {
        // Items see a command before the screen's listener does.
        if (rootContainer.dispatchEvent(command)) {
            return true;
        }
        CommandHandler handler = getListener();
        if (handler == null) {
            return false;
        }
        handler.onCommand(command, this);
        return true;
    }

    // ---- pointer

    protected boolean dispatchPointerPressed(int x, int y) {
        onPointerPressed(x, y);
        boolean handled = pointerPressed(x, y);
        requestRepaint();
        return handled;
    }

    protected boolean dispatchPointerDragged(int x, int y) {
        onPointerDragged(x, y);
        // One tracker is reused for every drag and emptied first, so it holds only this drag's
        // changes.
        dragRegion.reset();
        if (pointerDragged(x, y, dragRegion)) {
            repaintRegion(dragRegion);
        }
        return true;
    }

    protected boolean pointerPressed(int x, int y) {
        // The body's items take points relative to the body's origin.
        return rootContainer.pressAt(x - rootContainer.x, y - rootContainer.y);
    }

    protected boolean pointerDragged(int x, int y, BoundsTracker tracker) {
        return rootContainer.dragAt(x - rootContainer.x, y - rootContainer.y, tracker);
    }

    // ---- animation, style, size

    public void updateAnimation(long millis, BoundsTracker tracker) {
        rootContainer.updateAnimation(millis, tracker);
        // Painters render after the animations have moved, into the same tracker.
        renderChildren(new RenderContext(this, millis, tracker), rootContainer);
    }

    /** Renders an item and everything it holds. */
    protected void renderChildren(RenderContext context, Item start) {
        renderTree(context, start);
    }

    private static void renderTree(RenderContext context, Item item) {
        // Depth first: an item renders before what it holds.
        item.render(context);
        if (item instanceof ItemContainer) {
            ItemContainer container = (ItemContainer) item;
            for (int i = 0; i < container.size(); i++) {
                renderTree(context, container.itemAt(i));
            }
        }
    }

    public void setStyle(StyleSet style) {
        setStyle(style, true);
    }

    /** Gives the screen another style; without keepFocus the focus goes back to the first item. */
    public void setStyle(StyleSet style, boolean keepFocus) {
        this.style = style;
        rootContainer.restyle(style, true);
        if (!keepFocus) {
            // With no focus index and the focus flag cleared, focus() starts again from the top,
            // going down.
            rootContainer.setFocusIndex(-1, false);
            rootContainer.focused = false;
            rootContainer.focus(Constants.FOCUS_EVENT, Canvas.DOWN);
        }
        refresh();
    }

    public void sizeChanged(int width, int height) {
        // The body is resized first, and the refresh lays it out at the new size on the next
        // paint.
        rootContainer.resize(width, height);
        refresh();
    }
}
