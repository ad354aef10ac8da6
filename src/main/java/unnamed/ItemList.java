/*
 * Keeps a text item's wrapped lines in one vector and their pixel widths, boxed as Integer, in a
 * second vector at the same index; the widest width added is kept until clear resets it.
 */
package unnamed;

import java.util.Vector;

/**
 * The lines of a text item, each with its width in pixels.
 */
public class ItemList {

	private final Vector lines = new Vector();
	private final Vector widths = new Vector();
	private int maxWidth;

	public void add(String line, int width) {
		lines.addElement(line);
		widths.addElement(new Integer(width));
		if (width > maxWidth)
			maxWidth = width;
	}

	public void clear() {
		lines.removeAllElements();
		widths.removeAllElements();
		maxWidth = 0;
	}

	public int size() {
		return lines.size();
	}

	/**
	 * Copies into a new array on each call, so changing the array leaves the stored lines as they
	 * were.
	 */
	public Object[] getElements() {
		Object[] array = new Object[lines.size()];
		lines.copyInto(array);
		return array;
	}

	public int getWidth(int index) {
		return ((Integer) widths.elementAt(index)).intValue();
	}

	public int getMaxWidth() {
		return maxWidth;
	}
}
