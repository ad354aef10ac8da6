package unnamed;

import javax.microedition.lcdui.Form;

/**
 * The native form that holds the date picker of a DateInput.
 */
public class DateForm extends Form implements SizeListener {

	public DateForm(String title) {
		super(title);
	}

	/**
	 * Wraps the handler so that commands arrive with this form as the source.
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
