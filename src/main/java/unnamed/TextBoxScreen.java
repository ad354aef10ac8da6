/*
 * Adapts the platform TextBox to the program's own command types by wrapping each CommandHandler
 * in a CommandRelay bound to this screen; size changes are ignored.
 */
package unnamed;

import javax.microedition.lcdui.TextBox;

public class TextBoxScreen extends TextBox implements SizeListener {

	public TextBoxScreen(String title, String text, int size, int style) {
		super(title, text, size, style);
	}

	public void addCommand(ActionCommand cmd) {
		super.addCommand(cmd);
	}

	public void setCommandListener(CommandHandler commandListener) {
		super.setCommandListener(new CommandRelay(commandListener, this));
	}

	public void sizeChanged(int width, int height) {
	}
}
