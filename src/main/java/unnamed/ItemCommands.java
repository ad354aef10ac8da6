package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Commands that items offer while they have the focus.
 */
public class ItemCommands {

	/**
	 * The ITEM type at priority 5; in MIDP a lower priority value ranks higher.
	 */
	public static final ActionCommand CLEAR = new ActionCommand("Clear", Command.ITEM, 5);
}
