/*
 * Plays level screens through Host. A right answer leads to the next level's question, while a
 * wrong one or the clock at zero brings a new PlayScreen at the same level. Each of the three tips
 * shows its clue once and then stops taking focus. Pressing the link while the link count is above
 * the links held must leave focus moving.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Playing a level: answers, tips and the clock. */
public class PlayTest {

	/**
	 * Item 1 of the play screen is a form whose first item shows the level and whose second shows
	 * the clock.
	 */
	private static String level(PlayScreen play) {
		return Host.shown(((Form) play.rootContainer.itemAt(1)).getItem(0));
	}

	private static String question(PlayScreen play) {
		return Host.shown(play.rootContainer.itemAt(2));
	}

	@Test
	public void rightAnswerReachesTheNextLevelOfTheSameGame() throws Exception {
		Host.boot(true);
		Host.play("General Knowledge");
		Host.answer(Host.rightAnswer());
		Host.waitForAlert("Well Done !! Correct Answer");
		Host.command("NextLevel");
		PlayScreen next = (PlayScreen) Host.waitForScreen(PlayScreen.class);
		assertEquals("Level-2", level(next));
		assertEquals("Q. How many sides does a hexagon have?", question(next));
	}

	@Test
	public void wrongAnswerStartsTheSameLevelAnew() throws Exception {
		Host.boot(true);
		PlayScreen play = Host.play("General Knowledge");
		Host.answer("Venus");
		Host.dismiss("Sorry ! wrong answer. try again !");
		PlayScreen again = (PlayScreen) Host.waitForScreen(PlayScreen.class);
		assertNotSame(play, again);
		assertEquals("Level-1", level(again));
		assertEquals(question(play), question(again));
	}

	@Test
	public void eachTipShowsItsClueOnce() throws Exception {
		Host.boot(true);
		PlayScreen play = Host.play("General Knowledge");
		// Focus starts on the first tip, so FIRE opens its clue. Each opened tip stops being
		// focusable, DOWN reaches the next one, and after all three the whole tips form stops
		// taking focus.
		Form tips = (Form) play.rootContainer.itemAt(0);
		Host.press(Canvas.FIRE);
		Host.dismiss("It is the fourth planet from the sun");
		assertFalse(tips.getItem(0).isFocusable());
		Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.dismiss("It has two small moons");
		Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.dismiss("Its name is the Roman god of war");
		assertFalse(tips.isFocusable());
	}

	@Test
	public void clockAtZeroShowsTimeUpAndOkStartsTheLevelAnew() throws Exception {
		Host.boot(true);
		PlayScreen play = Host.play("General Knowledge");
		// Spins on the screen's counter until two seconds or fewer are left. At zero TimeUpTask
		// writes 0:00 and, with no tips used (0 < 3), shows the alert that asks for clues, with no
		// timeout.
		while (PlayScreen.countDown(play) > 2) {
		}
		Host.waitForAlert("Time Up. Use Clues To answer correctly.");
		assertEquals("0:00", Host.shown(((Form) play.rootContainer.itemAt(1)).getItem(1)));
		// Ok replaces the screen with a new instance at level 1 rather than reusing the old one.
		Host.command("Ok");
		PlayScreen again = (PlayScreen) Host.waitForScreen(PlayScreen.class);
		assertNotSame(play, again);
		assertEquals("Level-1", level(again));
	}

	@Test
	public void linkWithAnAdCountBeyondItsLinksLeavesTheLevelWorking() throws Exception {
		Host.boot(true);
		((HomeScreen) Host.screen()).linkStore.setTitle("4");
		FormButton link = PlayScreen.linkButton(Host.play("General Knowledge"));
		for (int i = 0; i < 20 && Host.focused() != link; i++)
			Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.press(Canvas.UP);
		assertEquals("Submit", Host.shown(Host.focused()));
	}
}
