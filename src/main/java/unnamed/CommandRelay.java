package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class CommandRelay implements CommandListener
{

    CommandHandler handler;
    CommandTarget  target;

    public CommandRelay(CommandHandler handler, CommandTarget target) 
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
