package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * A text field painted on the screen; FIRE opens it in a text box and writes the edit back. A
 * password field shows stars; an uneditable one only shows its text.
 */
public class InputField extends FormButton implements CommandHandler {

	private final int maxSize;
	private final int constraints;
	private TextBoxScreen editor;

	public InputField(String label, String text, int maxSize, int constraints, StyleSet style) {
		// An uneditable field is plain (mode 0), so handleSelect never opens an editor for it.
		// Others are interactive (mode 3).
		super(label, text, (constraints & TextField.UNEDITABLE) != 0 ? 0 : 3, style);
		this.maxSize = maxSize;
		this.constraints = constraints;
		setData(text);
	}

	public String getString() {
		return data == null ? "" : data.toString();
	}

	public void setString(String text) {
		setText(text);
	}

	public void drawText(String line, int lineX, int lineY, int anchor, Graphics graphics) {
		if ((constraints & TextField.PASSWORD) != 0) {
			// One star per character, so the masked line keeps its length.
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < line.length(); i++)
				stars.append('*');
			line = stars.toString();
		}
		super.drawText(line, lineX, lineY, anchor, graphics);
	}

	protected boolean handleSelect(int keyCode, int gameAction) {
		if (!isSelectKey(keyCode, gameAction) || appearanceMode == 0) {
			return super.handleSelect(keyCode, gameAction);
		}
		// FIRE while the editor is open is swallowed, so a second editor is never opened.
		if (editing) {
			return true;
		}
		// An empty or missing label falls back to the parent screen's title.
		String title = label != null && label.length() > 0 ? label : Constants.PARENT_SCREEN.getTitle();
		editor = new TextBoxScreen(title, getString(), maxSize, constraints);
		editor.addCommand(Constants.OK_COMMAND);
		editor.addCommand(Constants.CANCEL_COMMAND);
		editor.setCommandListener(this);
		// Kept before switching, so onCommand can return to this screen.
		previousScreen = Constants.PARENT_SCREEN;
		setEditing(true);
		DisplayManager.getInstance().setCurrent(editor);
		return true;
	}

	/** OK writes the text box's text into the field; both commands go back to the screen. */
	public void onCommand(ActionCommand command, SizeListener source) {
		// Any command other than OK leaves the field's text as it was.
		if (command == Constants.OK_COMMAND) {
			setString(editor.getString());
			commit();
		}
		setEditing(false);
		DisplayManager.getInstance().setCurrent(previousScreen);
	}
}
