/*
 * Adapts the LCDUI CommandListener to this program's CommandHandler. Each ActionCommand is passed
 * to the handler together with the fixed target given at construction, not the Displayable. Any
 * other Command type is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class CommandRelay implements CommandListener
{

    CommandHandler handler;
    SizeListener  target;

    public CommandRelay(CommandHandler handler, SizeListener target) 
    {
       this.handler = handler;
        this.target = target;
    }

    public void commandAction(Command command, Displayable screen)
    {
        if (command instanceof ActionCommand)
            handler.onCommand((ActionCommand)command, target);
    }
}
