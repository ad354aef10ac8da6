package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one real canvas of the MIDlet. It shows the current screen and passes it the paint, key,
 * pointer and command events; alerts, text boxes and the date form go on the MIDlet's display.
 */
public class DisplayManager extends Canvas implements CommandListener {

    /** How often the screen's items are animated, in milliseconds. */
    private static final int FRAME = 100;

    /**
     * Only one instance lives at a time; create replaces it for another MIDlet.
     */
    private static DisplayManager instance;

    private final MIDlet midlet;
    private final Display display;
    /** The screen shown on the canvas. */
    public BaseCanvas currentScreen;
    /** The canvas height with the command bar shown. */
    public int canvasHeight;
    private boolean fullScreen;
    private CommandHandler listener;
    private final BoundsTracker animated = new BoundsTracker();
    private final Timer animator = new Timer();

    private DisplayManager(MIDlet midlet) {
        this.midlet = midlet;
        display = Display.getDisplay(midlet);
        canvasHeight = getHeight();
        setCommandListener(this);
        animator.schedule(new TimerTask() {
            public void run() {
                animate();
            }
        }, FRAME, FRAME);
    }

    /** The display manager of the MIDlet, made on the first call. */
    public static synchronized DisplayManager create(MIDlet midlet) {
        // A different MIDlet gets a new instance, and the old timer is cancelled so it stops
        // animating.
        if (instance == null || instance.midlet != midlet) {
            if (instance != null) {
                instance.animator.cancel();
            }
            instance = new DisplayManager(midlet);
            Constants.displayManager = instance;
        }
        return instance;
    }

    public static DisplayManager getInstance(MIDlet midlet) {
        return create(midlet);
    }

    /**
     * Null until create has run. The static helpers below need it too.
     */
    public static DisplayManager getInstance() {
        return instance;
    }

    public static int getScreenWidth() {
        return instance.getWidth();
    }

    public static int getScreenHeight() {
        return instance.getHeight();
    }

    public static void setBacklight(boolean enabled) {
        // Integer.MAX_VALUE keeps the backlight on as long as the device allows; 0 turns it off.
        instance.display.flashBacklight(enabled ? Integer.MAX_VALUE : 0);
    }

    /** The colour the device uses for a colour code of Display. */
    public int resolve(int code) {
        return display.getColor(code);
    }

    public void setListener(CommandHandler listener) {
        this.listener = listener;
    }

    public void requestRepaint() {
        repaint();
    }

    /**
     * Shows a screen: a screen of the app on this canvas, an alert, text box or form on the
     * display.
     */
    public void setCurrent(SizeListener screen) {
        if (screen instanceof BaseCanvas) {
            // Switches hold this monitor, as paint and animate do, so neither sees a half-switched
            // screen.
            synchronized (this) {
                switchTo((BaseCanvas) screen);
            }
            if (display.getCurrent() != this) {
                display.setCurrent(this);
            }
        } else {
            display.setCurrent((Displayable) screen);
        }
    }

    /**
     * Shows the alert, then the next screen. The alert goes through the display's queue, after
     * any screen shown before it.
     */
    public void setCurrent(final AlertDialog alert, SizeListener next) {
        // An app screen is switched at once; only the alert waits in the queue.
        if (next instanceof BaseCanvas) {
            synchronized (this) {
                switchTo((BaseCanvas) next);
            }
        }
        // After the alert, an app screen returns to this canvas; anything else is shown itself.
        final Displayable after = next instanceof BaseCanvas ? this : (Displayable) next;
        display.callSerially(new Runnable() {
            public void run() {
                display.setCurrent(alert, after);
            }
        });
    }

    private void switchTo(BaseCanvas screen) {
        Constants.PARENT_SCREEN = screen;
        // Showing the same screen again calls show without hide.
        if (currentScreen == screen) {
            screen.show();
        } else {
            // currentScreen changes before hide runs, so events that arrive during hide go to the
            // new screen.
            BaseCanvas old = currentScreen;
            currentScreen = screen;
            if (old != null) {
                old.hide();
            }
            screen.show();
        }
        repaint();
    }

    // ---- events of the canvas, passed to the current screen

    protected synchronized void paint(Graphics g) {
        if (currentScreen != null) {
            currentScreen.paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        // Reads the field once, so a switch on another thread cannot change it between the check
        // and the call.
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchKeyPressed(keyCode);
        }
    }

    protected void keyRepeated(int keyCode) {
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchKeyRepeated(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchKeyReleased(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchPointerPressed(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchPointerDragged(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.dispatchPointerReleased(x, y);
        }
    }

    /** Keeps the height with the command bar shown, for the screens that have commands. */
    public void setFullScreenMode(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
        this.fullScreen = fullScreen;
        // canvasHeight keeps the last height seen outside full-screen mode.
        if (!fullScreen) {
            canvasHeight = getHeight();
        }
    }

    protected void sizeChanged(int width, int height) {
        if (!fullScreen) {
            canvasHeight = height;
        }
        BaseCanvas screen = currentScreen;
        if (screen != null) {
            screen.sizeChanged(width, height);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        BaseCanvas screen = currentScreen;
        if (!(command instanceof ActionCommand)) {
            return;
        }
        // A FormScreen handles its own commands. The listener gets only the commands of other
        // screens.
        if (screen instanceof FormScreen) {
            ((FormScreen) screen).dispatchEvent((ActionCommand) command);
        } else if (listener != null) {
            listener.onCommand((ActionCommand) command, screen);
        }
    }

    /** Moves what the items of the current screen animate and repaints what changed. */
    private void animate() {
        BaseCanvas screen = currentScreen;
        if (!(screen instanceof FormScreen) || !isShown()) {
            return;
        }
        // The update runs under the lock that paint takes, so a paint never sees a half-moved
        // frame.
        synchronized (this) {
            animated.reset();
            ((FormScreen) screen).updateAnimation(System.currentTimeMillis(), animated);
        }
        // Only the changed region is repainted, and only when there is one.
        if (animated.hasRegion()) {
            screen.repaintRegion(animated);
        }
    }
}
