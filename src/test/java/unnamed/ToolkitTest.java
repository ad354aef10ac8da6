/*
 * These tests check toolkit classes directly inside a MIDlet host that is booted once for the
 * whole class. They cover word wrapping by TextLayout and the layout and painting of a BaseForm's
 * left and right islands. They also cover tap focus on a locked island, the time format of
 * DateInput in a given zone, and that WaitingScreen returns without holding up the caller.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The item toolkit's own rules, through its classes in the host. */
public class ToolkitTest {

	@BeforeClass
	public static void host() throws Exception {
		// The host is booted once, so all tests share its state.
		Host.boot(true);
	}

	@Test
	public void wrapBreaksAtSpacesNewLinesAndInsideLongWords() {
		Font font = Font.getDefaultFont();
		ItemList lines = new ItemList();
		// A newline follows "three", and a 40-character word without spaces is wider than a line,
		// which forces breaks inside the word.
		String text = "one two three\nfour " + "x".repeat(40);
		int width = font.stringWidth("one two three");
		// The first line is only as wide as "one two", so "three" moves to line two even though
		// the later width could hold all three words.
		TextLayout.wrap(text, font, font.stringWidth("one two"), width, Integer.MAX_VALUE, "...", 0, lines);
		Object[] shown = lines.getElements();
		assertEquals("one two", shown[0]);
		assertEquals("three", shown[1]);
		assertEquals("four", shown[2]);
		// Every piece of the long word fits the width, and together they rebuild the word, so no
		// characters are dropped or replaced by the "...".
		for (int i = 3; i < shown.length; i++)
			assertTrue(lines.getWidth(i) <= width);
		assertEquals("x".repeat(40), String.join("", java.util.Arrays.copyOfRange(shown, 3, shown.length, String[].class)));
	}

	private static FormButton button(String text) {
		FormButton button = new FormButton("", text, 2, Constants.BUTTON_STYLE);
		button.setLayout(1);
		return button;
	}

	/** A form with a left and a right island, each of one button as wide as its text, laid out and painted. */
	private static BaseForm islands(StyleSet rightStyle) {
		BaseForm form = new BaseForm("Islands");
		// Tests read the slot 4 and slot 8 buttons back as leftItem and rightItem.
		form.attachItem(0, new FormButton("", "Body", 2, Constants.BUTTON_STYLE));
		form.attachItem(4, button("Left"));
		form.attachItem(8, button("Right"));
		form.rightItem.applyStyle(rightStyle);
		// Painting into a screen-sized off-screen image lays out the form, which sets the
		// positions and paint widths the tests check.
		form.paint(Image.createImage(DisplayManager.getScreenWidth(), DisplayManager.getScreenHeight()).getGraphics());
		return form;
	}

	@Test
	public void rightIslandSitsRightOfTheBodyAndFillsItsOwnWidth() {
		final java.util.Vector fills = new java.util.Vector();
		StyleSet style = new StyleSet();
		style.flags = 0x2000;
		// The painter records only the left edge and width of each fill, as text like "120+40".
		style.backgroundPainter = new Widget2() {
			public void paintArea(int left, int top, int width, int height, Graphics g) {
				fills.addElement(left + "+" + width);
			}
		};
		BaseForm form = islands(style);
		// The body's right edge: a point one pixel to its left hits the root container, and one
		// pixel to its right hits the right island.
		int right = form.contentX + form.contentWidth;
		assertSame(form.rootContainer, form.itemAt(right - 1, form.rootContainer.y + 1));
		assertSame(form.rightItem, form.itemAt(right + 1, form.rootContainer.y + 1));
		// the island's full-height fill, then the island itself
		assertEquals(2, fills.size());
		assertEquals(right + "+" + form.rightItem.paintWidth, fills.elementAt(0));
		assertEquals(fills.elementAt(0), fills.elementAt(1));
	}

	@Test
	public void aTapLeavesTheFocusOnALockedIsland() {
		BaseForm form = islands(Constants.DEFAULT_STYLE);
		// With focus locked on the left island, a tap inside the body at contentX+1 must not move
		// it.
		form.focusItem(form.leftItem, true);
		form.pointerPressed(form.contentX + 1, form.rootContainer.y + 1);
		assertSame(form.leftItem, form.focused);
	}

	@Test
	public void timeModeShowsTheTimeOfDayInItsZone() {
		// The calendar and the field share one fixed zone, so 13:05 there reads 13:05 whatever the
		// JVM's default zone is.
		TimeZone zone = TimeZone.getTimeZone("GMT+05:30");
		DateInput time = new DateInput("At", DateField.TIME, zone, Constants.DATE_FIELD_STYLE);
		Calendar calendar = Calendar.getInstance(zone);
		calendar.set(2024, Calendar.MAY, 20, 13, 5, 0);
		time.setDate(calendar.getTime());
		assertEquals("13:05", time.getText());
	}

	@Test
	public void theWaitingScreenLeavesTheEventThreadFree() throws Exception {
		WaitingScreen waiting = new WaitingScreen((com.org.uwin.model.UWIN_MIDLET) org.microemu.MIDletBridge.getCurrentMIDlet());
		long start = System.currentTimeMillis();
		// Both settle calls and stopWaiting must finish within 500 ms of the screen being built.
		Host.settle();
		Host.settle();
		waiting.stopWaiting();
		assertTrue(System.currentTimeMillis() - start < 500);
	}
}
