/*
 * Builds a menu with one button per game in the session, each followed by a spacer. When the link
 * store's title is non-empty, a banner button is added whose label and link a timer rotates.
 * Choosing a game copies the flavor and circle at the same index into AppConfig, stops the timer,
 * and opens the login screen or the rules screen depending on whether a login token is stored.
 * Logout runs on a GamesLogoutThread, and the static accessors give that thread and GamesTimerTask
 * the screen's private state.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;

/**
 * The games of the circles-and-flavors reply. Choosing one sets its flavor and circle and goes on
 * to its rules, through the login screen when no login is stored.
 */
public class GamesScreen extends ItemForm implements CommandHandler, ItemListener {

	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private Session session;
	private AppState appState;
	private Navigator navigator;
	private LinkStore linkStore;
	private FormButton[] gameItems;
	private ActionCommand chooseCommand;
	private ActionCommand logoutCommand;
	private ActionCommand backCommand;
	private ActionCommand goCommand;
	private FormButton goItem;
	private Timer timer;
	/**
	 * Banner position, counted down by GamesTimerTask from the number in the link store's title.
	 */
	private int countdown = 0;
	/**
	 * Index of the link the Go button opens; the timer task keeps it equal to countdown.
	 */
	private int urlIndex = 0;
	private String tokenId = "";
	private Thread workerThread;

	public GamesScreen(String title, Session session, AppState appState, Navigator navigator,
			LinkStore linkStore, UWIN_MIDLET midlet) {
		super(title, Constants.SCREEN_STYLE);
		this.midlet = midlet;
		this.session = session;
		this.appState = appState;
		this.navigator = navigator;
		this.linkStore = linkStore;
		displayManager = DisplayManager.getInstance(midlet);
		chooseCommand = new ActionCommand("Play", Command.OK, 1);
		logoutCommand = new ActionCommand("Logout", Command.OK, 3);
		backCommand = new ActionCommand("Back", Command.BACK, 0);
		goCommand = new ActionCommand("Go", Command.OK, 0);

		appendItem(new FormButton("", "Choose A Game", 0, Constants.GREETING_STYLE));
		// Games, flavors and circles are matched by index, so button i selects flavor i and circle
		// i in onItemEvent.
		gameItems = new FormButton[session.getGames().size()];
		for (int i = 0; i < gameItems.length; i++) {
			gameItems[i] = new FormButton("", session.getGames().elementAt(i).toString(), 1, Constants.BUTTON_STYLE);
			gameItems[i].setDefaultCommand(chooseCommand);
			gameItems[i].setItemListener(this);
			appendItem(gameItems[i]);
			appendItem(new FormButton("", "", Constants.SPACER_STYLE));
		}
		// startTimer must run before attachItem, because it is what creates goItem.
		if (linkStore.getTitle().length() > 0) {
			startTimer();
			attachItem(32, goItem);
		}
		tokenId = RecordHelper.readFirst("Uahoy Login TokenId");
		// Logout is offered only when a token of non-zero length is stored.
		if (tokenId.length() > 0) {
			addCommand(logoutCommand);
		}
		addCommand(backCommand);
		setListener(this);
		// Constructing the screen also makes it current.
		displayManager.setCurrent(this);
	}

	public void onCommand(ActionCommand command, SizeListener source) {
		if (command == logoutCommand) {
			// This screen is both the thread's context and the screen it returns to on failure.
			workerThread = new GamesLogoutThread(this, this);
			workerThread.start();
		} else if (command == backCommand) {
			// Cancelling stops the timer task, which would otherwise keep updating this screen
			// after it is left.
			stopTimer();
			new HomeScreen("Menu", session, appState, navigator, linkStore, midlet);
		}
	}

	public void onItemEvent(ActionCommand command, Item item) {
		if (item == goItem) {
			try {
				// Opens the link at urlIndex, the one matching the label currently shown. A
				// failure is only printed.
				midlet.platformRequest(linkStore.getLinks().elementAt(urlIndex).toString());
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			return;
		}
		for (int i = 0; i < gameItems.length; i++) {
			if (item == gameItems[i]) {
				AppConfig.flavor = session.getFlavors().elementAt(i).toString();
				AppConfig.circle = session.getCircles().elementAt(i).toString();
				stopTimer();
				// Reads the stored token afresh, so a login saved after construction counts.
				if (RecordHelper.readFirst("Uahoy Login TokenId").length() == 0) {
					new LoginScreen("UWIN-LOGIN", session, appState, navigator, linkStore, midlet, AppConfig.circle);
				} else {
					new RulesScreen("Rules", session, appState, navigator, linkStore, midlet, AppConfig.circle);
				}
			}
		}
	}

	private void startTimer() {
		goItem = new FormButton("", "", Constants.GO_BUTTON_STYLE);
		goItem.setDefaultCommand(goCommand);
		goItem.setItemListener(this);
		// The title must be a decimal number; otherwise parseInt throws and construction fails.
		countdown = Integer.parseInt(linkStore.getTitle());
		urlIndex = countdown;
		timer = new Timer();
		// The first run comes at once, then one every 30 seconds.
		timer.schedule(new GamesTimerTask(this), 0, 30 * 1000);
	}

	private void stopTimer() {
		// The timer is null when no banner was started.
		if (timer != null) {
			timer.cancel();
		}
	}

	// Accessors of the screen's logout thread and ad timer task.
	static String tokenId(GamesScreen screen) {
		return screen.tokenId;
	}

	static UWIN_MIDLET midlet(GamesScreen screen) {
		return screen.midlet;
	}

	static DisplayManager displayManager(GamesScreen screen) {
		return screen.displayManager;
	}

	static Session session(GamesScreen screen) {
		return screen.session;
	}

	static AppState appState(GamesScreen screen) {
		return screen.appState;
	}

	static Navigator navigator(GamesScreen screen) {
		return screen.navigator;
	}

	static LinkStore linkStore(GamesScreen screen) {
		return screen.linkStore;
	}

	static Timer bannerTimer(GamesScreen screen) {
		return screen.timer;
	}

	static FormButton bannerLabel(GamesScreen screen) {
		return screen.goItem;
	}

	/**
	 * Called once per timer period to move the banner one step toward zero.
	 */
	static void stepBanner(GamesScreen screen) {
		screen.countdown--;
	}

	static int bannerIndex(GamesScreen screen) {
		return screen.countdown;
	}

	static void showBanner(GamesScreen screen, int index) {
		screen.urlIndex = index;
	}

	static void setBannerIndex(GamesScreen screen, int index) {
		screen.countdown = index;
	}
}
