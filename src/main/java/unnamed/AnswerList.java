package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

/**
 * A choice group of ChoiceItems. UP and DOWN move over the choices; FIRE chooses the focused one
 * and tells the item listener and the screen.
 */
public class AnswerList extends ItemContainer {

	private final int type;

	public AnswerList(String label, int type, String[] strings, Image[] images, StyleSet style) {
		super(false, style);
		this.label = label;
		this.type = type;
		// When images is given, it must be at least as long as strings.
		for (int i = 0; i < strings.length; i++)
			add(new ChoiceItem(strings[i], images == null ? null : images[i], type, style));
	}

	public AnswerList(String label, int type, ChoiceItem[] choices, StyleSet style) {
		super(false, style);
		this.label = label;
		this.type = type;
		for (int i = 0; i < choices.length; i++)
			add(choices[i]);
	}

	/** The first selected choice, or -1. */
	public int getSelectedIndex() {
		for (int i = 0; i < size(); i++)
			if (((ChoiceItem) itemAt(i)).selected)
				return i;
		return -1;
	}

	public String getString(int index) {
		return ((ChoiceItem) itemAt(index)).getText();
	}

	/** Selecting in an exclusive list clears the other choices. */
	public void setSelectedIndex(int index, boolean selected) {
		// Deselecting in an exclusive list changes only that choice, so no choice may end up
		// selected.
		for (int i = 0; i < size(); i++) {
			if (i == index)
				((ChoiceItem) itemAt(i)).setSelected(selected);
			else if (type == Choice.EXCLUSIVE && selected)
				((ChoiceItem) itemAt(i)).setSelected(false);
		}
		requestRepaint();
	}

	private void choose() {
		ChoiceItem choice = (ChoiceItem) focusedChild;
		// An exclusive list always selects the focused choice; any other type toggles it.
		setSelectedIndex(focusIndex, type == Choice.EXCLUSIVE || !choice.selected);
		// The item listener is told before commit runs.
		if (itemListener != null)
			itemListener.onItemEvent(ChoiceList.CHOOSE_COMMAND, this);
		commit();
	}

	public boolean dispatchKeyDown(int keyCode, int repeatCount) {
		if (focusedChild != null && DisplayManager.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
			choose();
			return true;
		}
		return super.dispatchKeyDown(keyCode, repeatCount);
	}

	protected boolean pressAt(int x, int y) {
		// A press outside the choices is left to the caller.
		if (!hoverAt(x, y))
			return false;
		choose();
		return true;
	}
}
