package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A command of the app's screens, items, alerts and text boxes.
 */
public class ActionCommand extends Command {

	/**
	 * DisplayManager passes on only commands of this type; other Commands are dropped.
	 */
	public ActionCommand(String label, int commandType, int priority) {
		super(label, commandType, priority);
	}
}
