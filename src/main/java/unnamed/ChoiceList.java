package unnamed;

import javax.microedition.lcdui.Command;

public class ChoiceList extends BaseForm
{
    /**
     * One static command instance shared by every list.
     */
    public static final ActionCommand CHOOSE_COMMAND = new ActionCommand("Choose", Command.ITEM, 3);

    public ChoiceList(String title, StyleSet style)
    {
        super(title, style);
    }

    /** Command that is forgotten once it is removed from the list. */
    private ActionCommand pendingCommand;

    /**
     * Forgets the pending command when it is removed, then removes
     * the command as usual.
     */
    public void removeCommand(ActionCommand command)
    {
        // Reference comparison, so a distinct but equal command does not clear the field.
        if (command == pendingCommand) {
            pendingCommand = null;
        }
        super.removeCommand(command);
    }

    protected String getTypeName()
    {
        return "list";
    }
}
