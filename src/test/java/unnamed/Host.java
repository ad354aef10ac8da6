package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import stub.StandInServer;

/**
 * Boots the MIDlet in the host, headless, against the stand-in server (as the host's HTTP proxy),
 * and works it as a user does: keys on the canvas, commands of what the display shows.
 */
public class Host {

	static StandInServer server;
	static final Vector requests = new Vector();
	static File photos;

	/** Every alert the display has shown, even for a moment, until a test takes it. */
	static final Vector alerts = new Vector();

	static {
		// Every message the host shows is kept in order in requests until resetState clears it.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requests.addElement(text);
			}
		});
		// The display is polled every 2 ms so that even a briefly shown alert is recorded, once
		// each time it becomes current.
		Thread watcher = new Thread() {
			public void run() {
				Object last = null;
				while (true) {
					try {
						Object shown = current();
						if (shown != last && shown instanceof AlertDialog)
							alerts.addElement(shown);
						last = shown;
						Thread.sleep(2);
					} catch (Exception e) {
						last = null;
						try {
							Thread.sleep(50);
						} catch (InterruptedException stop) {
							return;
						}
					}
				}
			}
		};
		// As a daemon it does not keep the JVM alive after the tests.
		watcher.setDaemon(true);
		watcher.start();
	}

	/** Starts the stand-in (unless down) and the MIDlet; returns when the menu is shown. */
	static void boot(boolean serverUp) throws Exception {
		if (server == null) {
			server = StandInServer.start(0);
		}
		// The server keeps running either way. Only the proxy port the app is given changes.
		boot(serverUp ? server.port() : 1);
	}

	/** Starts the MIDlet with the server on the port as the host's HTTP proxy. */
	static void boot(int proxyPort) throws Exception {
		// Set before the MIDlet starts, so its HTTP connections go through the server as proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		File home = new File("target/host-home").getAbsoluteFile();
		photos = new File(home, ".microemulator/filesystem/photos");
		photos.mkdirs();
		// The emulator's files, the photos folder among them, live under target/host-home.
		System.setProperty("user.home", home.getPath());
		System.setProperty("fileconn.dir.photos", "file:///photos/");
		// Static fields outlive a test in the same JVM, so they are reset before each boot.
		resetState();
		Headless.main(new String[] { "--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem",
				"com.org.uwin.model.UWIN_MIDLET" });
		// Returns only once the home screen is shown with nothing over it.
		waitForScreen(HomeScreen.class);
	}

	/** The shared values as a new start of the app has them. */
	static void resetState() {
		AppConfig.acceptLogoutStatus = true;
		AppConfig.currentLevel = "1";
		AppConfig.flavor = "";
		AppConfig.circle = "";
		AppConfig.selectedCity = "";
		AppConfig.selectedGender = "";
		requests.removeAllElements();
		alerts.removeAllElements();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static BaseCanvas screen() {
		DisplayManager dm = DisplayManager.getInstance();
		return dm == null ? null : dm.currentScreen;
	}

	static void waitFor(String what, Condition condition) throws Exception {
		// Two minutes at most, checked every 20 ms. The failure names what was showing.
		long end = System.currentTimeMillis() + 120000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; showing " + current() + " / " + screen());
			}
			Thread.sleep(20);
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits until the canvas shows a screen of the class and nothing covers it. */
	static BaseCanvas waitForScreen(final Class type) throws Exception {
		waitFor(type.getName(), new Condition() {
			public boolean holds() {
				// The canvas must be what the display shows. A screen covered by an alert or text
				// box does not count.
				return type.isInstance(screen()) && current() == DisplayManager.getInstance();
			}
		});
		return screen();
	}

	/** Waits for an alert with the text, and returns it. */
	static AlertDialog waitForAlert(final String text) throws Exception {
		final AlertDialog[] found = new AlertDialog[1];
		waitFor("alert " + text, new Condition() {
			public boolean holds() {
				for (int i = 0; i < alerts.size(); i++) {
					AlertDialog alert = (AlertDialog) alerts.elementAt(i);
					// Matches by prefix and takes the alert out of the list, so a later wait for
					// the same text needs a new showing.
					if (alert.getString().startsWith(text)) {
						alerts.removeElementAt(i);
						found[0] = alert;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/** Presses a key of a game action on the canvas. */
	static void press(int gameAction) throws Exception {
		int key = DisplayManager.getInstance().getKeyCode(gameAction);
		display().keyPressed(key);
		display().keyReleased(key);
		settle();
	}

	/** Waits until the host's event thread has handled what was sent to it. */
	static void settle() throws Exception {
		final boolean[] done = new boolean[1];
		// The runnable is queued behind the events already sent, so done means they were handled.
		// After 100 × 10 ms it returns anyway.
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 100 && !done[0]; i++) {
			Thread.sleep(10);
		}
	}

	/** Moves the focus (down, then up) to the item that shows the text, and presses FIRE on it. */
	static void select(String text) throws Exception {
		int[] ways = { Canvas.DOWN, Canvas.UP };
		for (int w = 0; w < 2; w++) {
			Item last = null;
			for (int i = 0; i < 40; i++) {
				Item item = focused();
				// An empty text matches only an item that shows empty text, never an empty label.
				if (item != null && (text.equals(shown(item)) || text.length() > 0 && text.equals(item.getLabel()))) {
					press(Canvas.FIRE);
					return;
				}
				// If the focus has not moved after the first steps, this direction has reached its
				// end.
				if (item == last && i > 2)
					break;
				last = item;
				// Down first, then up, 40 steps at most each.
				press(ways[w]);
			}
		}
		fail("no item " + text + " on " + screen());
	}

	/** Waits for the alert and dismisses it as its Done key does. */
	static void dismiss(String text) throws Exception {
		AlertDialog alert = waitForAlert(text);
		// An alert already gone by its timeout is not dismissed.
		if (current() == alert) {
			display().commandAction(Alert.DISMISS_COMMAND, alert);
			settle();
		}
	}

	/** From the menu to the rules of a game, through the login screen and back when none is stored. */
	static RulesScreen rules(String game) throws Exception {
		select("View Game");
		waitForScreen(GamesScreen.class);
		select(game);
		waitFor("rules or login", new Condition() {
			public boolean holds() {
				return current() == DisplayManager.getInstance()
						&& (screen() instanceof RulesScreen || screen() instanceof LoginScreen);
			}
		});
		// Without a stored login the game opens the login screen. The menu's Rules item is used
		// instead.
		if (screen() instanceof LoginScreen) {
			command("Back");
			waitForScreen(GamesScreen.class);
			command("Back");
			waitForScreen(HomeScreen.class);
			select("Rules");
		}
		return (RulesScreen) waitForScreen(RulesScreen.class);
	}

	/** From the menu to level 1 of a game. */
	static PlayScreen play(String game) throws Exception {
		rules(game);
		command("Play");
		return (PlayScreen) waitForScreen(PlayScreen.class);
	}

	/** Chooses an answer of the shown level and submits it. */
	static void answer(String option) throws Exception {
		// Answer items show their text after one leading space.
		select(" " + option);
		select("Submit");
	}

	/** The right answer of the shown level, as the screen's quiz data has it. */
	static String rightAnswer() {
		AppState quiz = PlayScreen.appState((PlayScreen) screen());
		String[] options = { quiz.getFirstOption(), quiz.getSecondOption(), quiz.getThirdOption(), quiz.getFourthOption() };
		// The answer is a 1-based option number: "2" gives the second option.
		return options[Integer.parseInt(quiz.getAnswer()) - 1];
	}

	/** Plays every level of a game right, takes the reward and waits for the coupon. */
	static CouponForm win(String game) throws Exception {
		play(game);
		// Levels 1 and 2 end with the well-done alert and NextLevel. The answer on level 3 wins
		// the game.
		for (int level = 1; level < 3; level++) {
			answer(rightAnswer());
			waitForAlert("Well Done !! Correct Answer,  please proceed to next level.");
			command("NextLevel");
			waitForScreen(PlayScreen.class);
		}
		answer(rightAnswer());
		waitForAlert("You Won The Game");
		command("GetReward");
		return (CouponForm) waitForScreen(CouponForm.class);
	}

	/** Sends a request to the stand-in as the host does, through it as the proxy. */
	static byte[] fetch(String url) throws Exception {
		if (server == null)
			server = StandInServer.start(0);
		// Goes through the server as proxy, as the app does.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection(
				new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", server.port())));
		java.io.InputStream in = c.getInputStream();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		in.close();
		return out.toByteArray();
	}

	/** Registers a user on the stand-in. */
	static void register(String email, String mobile, String password) throws Exception {
		fetch("http://user.service.example/app/comm.mx?sid=regs&email=" + email + "&mn=" + mobile + "&psw=" + password
				+ "&fn=Asha&gn=Female&dd=15&&mm=3&&yyyy=1990");
	}

	/** Logs in on the shown login screen. */
	static void login(String email, String password) throws Exception {
		type("UserId", email);
		type("Password", password);
		select("Login");
	}

	static String shown(Item item) {
		// Buttons show their text, and other items show their label.
		return item instanceof FormButton ? ((FormButton) item).getText() : item.getLabel();
	}

	/** The focused item of the shown screen, in its body or its strip. */
	static Item focused() {
		BaseForm form = (BaseForm) screen();
		return leaf(form.focused);
	}

	private static Item leaf(Item item) {
		// Follows focused children down to the innermost focused item.
		while (item instanceof ItemContainer && ((ItemContainer) item).focusedChild != null) {
			item = ((ItemContainer) item).focusedChild;
		}
		return item;
	}

	/** Fires the command with the label on what the display shows, as the user's soft key. */
	static void command(String label) throws Exception {
		Displayable shown = current();
		// The canvas's commands are the screen's plus its focused item's. Any other displayable's
		// come from the displayable itself.
		Vector commands = shown == DisplayManager.getInstance() ? commandsOf(screen()) : commandsOf(shown);
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				display().commandAction(command, shown);
				settle();
				return;
			}
		}
		fail("no command " + label + " on " + shown);
	}

	private static Vector commandsOf(Object shown) throws Exception {
		Vector commands = new Vector();
		if (shown instanceof BaseCanvas) {
			Object[] array = ((BaseCanvas) shown).getCommands();
			for (int i = 0; array != null && i < array.length; i++) {
				commands.addElement(array[i]);
			}
			Item item = focused();
			if (item != null) {
				// An item's command list is private and is read by reflection.
				java.lang.reflect.Field f = Item.class.getDeclaredField("commands");
				f.setAccessible(true);
				Vector own = (Vector) f.get(item);
				for (int i = 0; i < own.size(); i++) {
					commands.addElement(own.elementAt(i));
				}
			}
			return commands;
		}
		// Displayable.getCommands is not accessible here, so it is called by reflection.
		java.lang.reflect.Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		return (Vector) m.invoke(shown);
	}

	/** Types text into the field with the shown text: FIRE opens its text box, OK writes it back. */
	static void type(String fieldText, String text) throws Exception {
		select(fieldText);
		waitFor("text box", new Condition() {
			public boolean holds() {
				return current() instanceof TextBox;
			}
		});
		((TextBox) current()).setString(text);
		command("OK");
	}
}
