package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The item toolkit's own rules, through its classes in the host. */
public class ToolkitTest {

	@BeforeClass
	public static void host() throws Exception {
		Host.boot(true);
	}

	@Test
	public void wrapBreaksAtSpacesNewLinesAndInsideLongWords() {
		Font font = Font.getDefaultFont();
		ItemList lines = new ItemList();
		String text = "one two three\nfour " + "x".repeat(40);
		int width = font.stringWidth("one two three");
		TextLayout.wrap(text, font, font.stringWidth("one two"), width, Integer.MAX_VALUE, "...", 0, lines);
		Object[] shown = lines.getElements();
		assertEquals("one two", shown[0]);
		assertEquals("three", shown[1]);
		assertEquals("four", shown[2]);
		for (int i = 3; i < shown.length; i++)
			assertTrue(lines.getWidth(i) <= width);
		assertEquals("x".repeat(40), String.join("", java.util.Arrays.copyOfRange(shown, 3, shown.length, String[].class)));
	}
}
