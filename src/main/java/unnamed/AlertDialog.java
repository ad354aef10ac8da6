package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
 * An alert of the app, shown on the MIDlet's display; its commands go to a CommandHandler.
 */
public class AlertDialog extends Alert implements SizeListener {

	public AlertDialog(String title, String text, Image image, AlertType type) {
		super(title, text, image, type);
	}

	/**
	 * Wraps the handler so that its commands arrive with this alert as the source.
	 */
	public void setCommandListener(CommandHandler handler) {
		super.setCommandListener(new CommandRelay(handler, this));
	}

	/**
	 * Size changes are ignored.
	 */
	public void sizeChanged(int width, int height) {
	}
}
