package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The item toolkit's own rules, through its classes in the host. */
public class ToolkitTest {

	@BeforeClass
	public static void host() throws Exception {
		Host.boot(true);
	}

	private static void key(BaseForm form, int gameAction) {
		form.dispatchKeyPressed(DisplayManager.getInstance().getKeyCode(gameAction));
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

	@Test
	public void focusSkipsPlainItemsAndMovesBetweenBodyAndStrip() {
		BaseForm form = new BaseForm("form", Constants.SCREEN_STYLE);
		FormButton first = new FormButton("", "first", 2, Constants.BUTTON_STYLE);
		FormButton second = new FormButton("", "second", 2, Constants.BUTTON_STYLE);
		FormButton strip = new FormButton("", "", Constants.GO_STYLE);
		strip.setDefaultCommand(new ActionCommand("Go", 4, 0));
		form.attachItem(0, first);
		form.attachItem(0, new FormButton("", "plain text", 0, Constants.INFO_STYLE));
		form.attachItem(0, second);
		form.attachItem(32, strip);
		form.onShow();
		assertSame(first, form.getFocusedChild());
		key(form, Canvas.DOWN);
		assertSame(second, form.getFocusedChild());
		key(form, Canvas.DOWN);
		assertSame(strip, form.getFocusedChild());
		key(form, Canvas.UP);
		assertSame(second, form.getFocusedChild());
		assertTrue(second.hasFocus());
		assertFalse(strip.hasFocus());
	}

	@Test
	public void choosingInAnExclusiveListSelectsOnlyThatChoiceAndTellsTheListener() {
		BaseForm form = new BaseForm("form", Constants.SCREEN_STYLE);
		AnswerList list = new AnswerList("Pick", Choice.EXCLUSIVE, new String[] { "a", "b", "c" }, null, Constants.CHOICE_STYLE);
		final Item[] told = new Item[1];
		list.setItemListener(new ItemListener() {
			public void onItemEvent(ActionCommand command, Item item) {
				told[0] = item;
			}
		});
		list.setSelectedIndex(0, true);
		form.attachItem(0, list);
		form.onShow();
		key(form, Canvas.DOWN);
		key(form, Canvas.DOWN);
		key(form, Canvas.FIRE);
		assertEquals(2, list.getSelectedIndex());
		assertFalse(((ChoiceItem) list.itemAt(0)).selected);
		assertSame(list, told[0]);
	}
}
