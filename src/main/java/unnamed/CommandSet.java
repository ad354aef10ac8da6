/*
 * Holds a screen's commands in the order they were added, each once as judged by equals; toArray
 * returns a new array copy.
 */
package unnamed;

import java.util.Vector;

/**
 * The commands of a screen, each held once.
 */
public class CommandSet {

	private final Vector commands = new Vector();

	public void add(ActionCommand command) {
		// Adding a command that is already held does nothing.
		if (!commands.contains(command))
			commands.addElement(command);
	}

	public void remove(ActionCommand command) {
		commands.removeElement(command);
	}

	public boolean contains(ActionCommand command) {
		return commands.contains(command);
	}

	public Object[] toArray() {
		Object[] array = new Object[commands.size()];
		commands.copyInto(array);
		return array;
	}
}
