/*
 * Drives the menu through View Game, Rules and Play. It checks the listed games and that level 1
 * of the chosen game opens with its flavor set. With the server gone, each fetch must show its
 * connection alert and leave the previous screen in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** View Game and Rules: from the menu to level 1. */
public class GameTest {

	@Test
	public void viewGameListsTheGames() throws Exception {
		Host.boot(true);
		Host.select("View Game");
		GamesScreen games = (GamesScreen) Host.waitForScreen(GamesScreen.class);
		assertEquals("General Knowledge", Host.shown(games.rootContainer.itemAt(1)));
		assertEquals("Movies", Host.shown(games.rootContainer.itemAt(3)));
	}

	@Test
	public void playOpensLevelOneOfTheChosenGame() throws Exception {
		Host.boot(true);
		PlayScreen play = Host.play("Movies");
		assertEquals("movies", AppConfig.flavor);
		assertEquals("Level-1", Host.shown(((Form) play.rootContainer.itemAt(1)).getItem(0)));
		assertEquals("Q. What is a film's first public showing called?", Host.shown(play.rootContainer.itemAt(2)));
	}

	@Test
	public void failedFetchesAlertAndStay() throws Exception {
		Host.boot(true);
		Host.rules("Movies");
		// Stopping and clearing the server makes the next requests fail; a later Host.boot or
		// fetch starts a new one.
		Host.server.stop();
		Host.server = null;
		Host.command("Play");
		Host.dismiss("Please Check Ur PacketData Connection");
		Host.waitForScreen(RulesScreen.class);
		Host.command("Back");
		Host.waitForScreen(HomeScreen.class);
		Host.select("View Game");
		Host.dismiss("Could Not Establish Connection");
		Host.waitForScreen(HomeScreen.class);
	}
}
