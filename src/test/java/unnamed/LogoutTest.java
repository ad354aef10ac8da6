package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Logout from every screen that offers it, logged in through the login screen. */
public class LogoutTest {

	/**
	 * Counts users across this run, so each logIn registers a new email and mobile.
	 */
	private static int users;

	/** Registers a new user, starts the app and logs in; the rules of the game are then shown. */
	private static String logIn() throws Exception {
		String email = "user" + (++users) + "@example.com";
		// The mobile ends with 10 plus the count: the first user's ends in 11.
		Host.register(email, "97000000" + (10 + users), "secret1");
		Host.boot(true);
		Host.select("View Game");
		Host.waitForScreen(GamesScreen.class);
		Host.select("General Knowledge");
		Host.waitForScreen(LoginScreen.class);
		Host.login(email, "secret1");
		Host.waitForScreen(RulesScreen.class);
		return email;
	}

	/** Logs out with the screen's command and checks the login screen and the stored login. */
	private static void logOut() throws Exception {
		Host.command("Logout");
		Host.dismiss("Logout Success");
		LoginScreen login = (LoginScreen) Host.waitForScreen(LoginScreen.class);
		for (int i = 0; i < login.getCommands().length; i++)
			assertFalse("Back".equals(((ActionCommand) login.getCommands()[i]).getLabel()));
		// The stored token and email are emptied.
		assertEquals("", RecordHelper.readFirst("Uahoy Login TokenId"));
		assertEquals("", RecordHelper.readFirst("Uahoy Login Email"));
	}

	/** After a logout the thread reopens the flag, so the next logout's refusal is taken. */
	@Test
	public void fromHomeThenARefusedOneInTheSameRun() throws Exception {
		String email = logIn();
		Host.command("Back");
		Host.waitForScreen(HomeScreen.class);
		logOut();
		Host.login(email, "secret1");
		HomeScreen home = (HomeScreen) Host.waitForScreen(HomeScreen.class);
		// The token is logged out on the server first, so the app's own logout is refused.
		Host.fetch("http://accounts.example/service/comm.mx?apv=1.1&sid=ulot&tid="
				+ RecordHelper.readFirst("Uahoy Login TokenId"));
		Host.command("Logout");
		Host.dismiss("Please Try Again");
		// After the refusal, the same home screen stays.
		assertEquals(home, Host.waitForScreen(HomeScreen.class));
	}

	@Test
	public void fromGames() throws Exception {
		logIn();
		Host.command("Back");
		Host.waitForScreen(HomeScreen.class);
		Host.select("View Game");
		Host.waitForScreen(GamesScreen.class);
		logOut();
	}

	@Test
	public void fromPlay() throws Exception {
		logIn();
		Host.command("Play");
		Host.waitForScreen(PlayScreen.class);
		logOut();
	}

	@Test
	public void fromCoupon() throws Exception {
		logIn();
		Host.command("Back");
		Host.waitForScreen(HomeScreen.class);
		Host.win("General Knowledge");
		logOut();
	}
}
