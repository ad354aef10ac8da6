/*
 * Abstract base for screens. It keeps its own title, command set, command listener and full-screen
 * flag, and copies them to the shared DisplayManager singleton only while it is active. show()
 * applies full-screen mode, adds the commands, sets the listener and the title, marks the screen
 * active and then calls the onShow hook. hide() removes the commands that the display's current
 * screen does not also hold, clears the active flag and calls onHide. Key and pointer events enter
 * through the dispatch methods, which forward them to overridable on-hooks. The setters update
 * local state and, while the screen is active, the display as well.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseCanvas implements SizeListener
{
  
   /**
    * Created lazily by addCommand. A null set makes show pick full-screen mode when the title is
    * also null, and makes getScreenHeight report the full screen height.
    */
   public CommandSet commandSet;
    String title;
     private CommandHandler listener;
    /**
     * True from show until hide. The setters check it to decide whether to push changes to the
     * display immediately.
     */
    boolean active;
    /**
     * Forces full-screen mode in show even when the screen has commands or a title.
     */
    private boolean fullScreen;
    
    protected BaseCanvas()
    {
       
    }

    public int getKeyCode(int keyCode)
    {
        return DisplayManager.getInstance().getKeyCode(keyCode);
    }

    public String getKeyName(int keyCode)
    {
        return DisplayManager.getInstance().getKeyName(keyCode);
    }

    public int getGameAction(int keyCode)
    {
        // Any exception from the display manager is mapped to game action 0.
        try {
            return DisplayManager.getInstance().getGameAction(keyCode);
        } 
        catch (Exception e) {
            return 0;
        }
    }

    public void setBacklight(boolean enabled)
    {
        try {
            DisplayManager.setBacklight(enabled);
        } 
        catch (Exception e) {
            // failures are ignored
        }
    }

    protected void onKeyRepeated(int keyCode)
    {
    }

    protected void onKeyPressed(int keyCode)
    {
    }

    protected void onKeyReleased(int keyCode)
    {
    }

    protected void onPointerPressed(int x, int y)
    {
    }

    protected void onPointerReleased(int x, int y)
    {
    }

    protected void onPointerDragged(int x, int y)
    {
    }

    /**
     * Each dispatch method calls its hook and then always returns true. A subclass can override it
     * to report that an event was not handled.
     */
    protected boolean dispatchKeyPressed(int keyCode)
    {
        onKeyPressed(keyCode);
        return true;
    }

    protected boolean dispatchKeyRepeated(int keyCode)
    {
        onKeyRepeated(keyCode);
        return true;
    }

    protected boolean dispatchKeyReleased(int keyCode)
    {
        onKeyReleased(keyCode);
        return true;
    }

    protected boolean dispatchPointerPressed(int x, int y)
    {
        onPointerPressed(x, y);
        return true;
    }

    protected boolean dispatchPointerDragged(int x, int y)
    {
        onPointerDragged(x, y);
        return true;
    }

    protected boolean dispatchPointerReleased(int x, int y)
    {
        onPointerReleased(x, y);
        return true;
    }
   

    public void repaintRegion(BoundsTracker bounds) {
        DisplayManager dm = DisplayManager.getInstance();
        if (dm != null) {
            // An empty BoundsTracker reports 0, 0, 0, 0 here, so nothing is passed for repainting.
            dm.repaint(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
    }

    /**
     * Asks the display manager to schedule a repaint, if there is one.
     */
    public final void requestRepaint() {
        DisplayManager dm = DisplayManager.getInstance();
        if (dm != null) {
            dm.requestRepaint();
        }
    }

    /**
     * Blocks until the pending repaints of the display have been serviced.
     */
    public final void serviceRepaints() {
        DisplayManager dm = DisplayManager.getInstance();
        dm.serviceRepaints();
    }
    
    protected abstract void paint(Graphics g);
    
    protected void show()
    {
        DisplayManager dm = DisplayManager.getInstance();

        // full screen mode only when there is neither a command set nor a title
        boolean fullscreen = fullScreen || (commandSet == null && title == null);
        dm.setFullScreenMode(fullscreen);

        // if we have a command set
        if (commandSet != null) {
            // add all commands
            Object[] commandArray = commandSet.toArray();
            ActionCommand command;
            for (int i = 0; i < commandArray.length; i++)
            {
                // The scan stops at the first null slot, so any commands after a null entry are
                // not added to the display.
                if ((command = (ActionCommand)commandArray[i]) == null)
                    break;

                dm.addCommand(command);
            }
            // The listener is handed to the display only when this screen has a command set.
            dm.setListener(listener);
        }
        
        dm.setTitle(title);
        
        // mark the view as active
        active = true;
        // active is already true here, so setters called from onShow update the display at once.
        onShow();
    }
    
    protected void onShow() 
    {
        
    }
    
    protected void hide()
    {
        if (commandSet != null) {
            Object[] commandArray = commandSet.toArray();
            DisplayManager dm = DisplayManager.getInstance();
            
            // remove the commands that the current screen does not also hold
            BaseCanvas currentView = dm.currentScreen;
            ActionCommand command;
            for (int i = 0; i < commandArray.length; i++)
            {
                if ((command = (ActionCommand)commandArray[i]) == null)
                    break;

                if (currentView == null || currentView.commandSet == null ||
                    currentView.commandSet.contains(command) == false)
                {
                    dm.removeCommand(command);
                }
            }
        }
        active = false;
        onHide();
    }
    
    
    protected void onHide() 
    {
        
    }

    protected void reset()
    {
        // hide runs first, so the commands are gone from the display and active is false before
        // onReset runs.
        hide();
        onReset();
    }
    
  
    protected void onReset()
    {
    }

    /**
     * Called when the size of the canvas changes.
     * @param width the new screen width
     * @param height the new screen height
     */
    public void sizeChanged(int width, int height)
    {
    }

    public boolean isActive()
    {
        return active;
    }

    public int getScreenWidth()
    {
        return DisplayManager.getScreenWidth();
    }

    public int getScreenHeight()
    {
        if (commandSet != null) {
            // Screens with a command set report the display manager's canvasHeight instead of the
            // plain screen height.
            return DisplayManager.getInstance().canvasHeight;
        }
        return DisplayManager.getScreenHeight();
    }
    /** Asks for the whole screen, with no title or command bar, while this screen is shown. */
    public void setFullScreen(boolean fullScreen) {
        // The flag is stored so the next show applies it. On an active screen, false also leaves
        // full-screen mode, even when the screen has no commands or title.
        this.fullScreen = fullScreen;
        if (active) {
            DisplayManager.getInstance().setFullScreenMode(fullScreen);
        }
    }

    public void setListener(CommandHandler handler) {
        listener = handler;
    }

    public CommandHandler getListener() {
        return listener;
    }
        

    public void addCommand(ActionCommand command)
    {
        if (commandSet == null) commandSet = new CommandSet();
        // This is computed before add, so the display is sent only commands the set did not
        // already hold; re-adding the same command changes nothing on screen.
        boolean changed = commandSet.contains(command) == false;
        commandSet.add(command);
        if (changed && active) {
            DisplayManager.getInstance().addCommand(command);
        }
    }

    public void removeCommand(ActionCommand command)
    {
        if (commandSet == null) {
            return;
        }
        commandSet.remove(command);
        // The display loses the command only if the set no longer contains it after the remove.
        if (active && commandSet.contains(command) == false) {
            DisplayManager.getInstance().removeCommand(command);
        }
    }

    public Object[] getCommands()
    {
        if (commandSet == null) {
            // Returns null, not an empty array, when no command has ever been added.
            return null;
        }
        return commandSet.toArray();
    }

    public void setTitle(String title)
    {
        this.title = title;
        if (active) {
            DisplayManager.getInstance().setTitle(title);
        }
    }

    public String getTitle()
    {
        return title;
    }
}
