/*
 * Shows the quiz rules read from /rules.txt and sets the stored login email as the navigator's
 * user id. When the link store has a title, a Go button is attached and a timer task starts,
 * working on this screen's state through the static accessors below. Play starts the quiz thread
 * at level 1. Back stops the timer and builds the menu.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;

/**
 * The rules of the quiz. Play fetches level 1 of the chosen flavor and circle for the stored
 * login; Back returns to the menu.
 */
public class RulesScreen extends ItemForm implements CommandHandler, ItemListener {

	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private Session session;
	private AppState appState;
	private Navigator navigator;
	private LinkStore linkStore;
	private String userId;
	private String url;
	private ActionCommand playCommand;
	private ActionCommand backCommand;
	private ActionCommand goCommand;
	private FormButton goItem;
	private Timer timer;
	private int countdown = 0;
	private int urlIndex = 0;
	private Thread workerThread;

	public RulesScreen(String title, Session session, AppState appState, Navigator navigator,
			LinkStore linkStore, UWIN_MIDLET midlet, String origin) {
		super(title, Constants.SCREEN_STYLE);
		this.midlet = midlet;
		this.session = session;
		this.appState = appState;
		this.navigator = navigator;
		this.linkStore = linkStore;
		displayManager = DisplayManager.getInstance(midlet);
		// Takes the first record of that store, so userId is "" when nothing was stored or the
		// store can't be read.
		userId = RecordHelper.readFirst("Uahoy Login Email");
		navigator.setUserId(userId);
		playCommand = new ActionCommand("Play", Command.OK, 1);
		backCommand = new ActionCommand("Back", Command.BACK, 0);
		goCommand = new ActionCommand("Go", Command.OK, 0);

		appendItem(new FormButton("", new TextLoader().load("/rules.txt"), 0, Constants.INFO_STYLE));
		if (linkStore.getTitle().length() > 0) {
			goItem = new FormButton("", "", Constants.GO_BUTTON_STYLE);
			goItem.setDefaultCommand(goCommand);
			goItem.setItemListener(this);
			// The title must be a number, or Integer.parseInt throws NumberFormatException. Both
			// the countdown and the link index start at it: a title of "3" starts both at 3.
			countdown = Integer.parseInt(linkStore.getTitle());
			urlIndex = countdown;
			timer = new Timer();
			// Runs at once and then every 30 * 1000 = 30000 ms, on the timer's own thread.
			timer.schedule(new RulesTimerTask(this), 0, 30 * 1000);
			attachItem(32, goItem);
		}
		addCommand(playCommand);
		addCommand(backCommand);
		setListener(this);
		displayManager.setCurrent(this);
	}

	public void onCommand(ActionCommand command, SizeListener source) {
		if (command == playCommand) {
			// Set before the thread starts, so the thread fetches the first level. The screen
			// serves as both of its arguments.
			AppConfig.currentLevel = "1";
			workerThread = new PlayGameThread(this, this);
			workerThread.start();
		} else if (command == backCommand) {
			// timer stays null when no Go button was added. Cancelling stops any further runs of
			// the task.
			if (timer != null) {
				timer.cancel();
			}
			new HomeScreen("Menu", session, appState, navigator, linkStore, midlet);
		}
	}

	public void onItemEvent(ActionCommand command, Item item) {
		if (item == goItem) {
			try {
				// Uses the link at urlIndex, which starts at the countdown and can be moved by
				// setUrlIndex. A failed request is only printed.
				midlet.platformRequest(linkStore.getLinks().elementAt(urlIndex).toString());
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	// Accessors of the screen's quiz thread and ad timer task.
	static String getUserId(RulesScreen screen) {
		return screen.userId;
	}

	static String getUrl(RulesScreen screen) {
		return screen.url;
	}

	static void setUrl(RulesScreen screen, String url) {
		screen.url = url;
	}

	static UWIN_MIDLET getMidlet(RulesScreen screen) {
		return screen.midlet;
	}

	static DisplayManager getDisplayManager(RulesScreen screen) {
		return screen.displayManager;
	}

	static Session getSession(RulesScreen screen) {
		return screen.session;
	}

	static AppState getAppState(RulesScreen screen) {
		return screen.appState;
	}

	/**
	 * Replaces the app state this screen passes on, for example to the menu on Back.
	 */
	static void setGameResponse(RulesScreen screen, AppState appState) {
		screen.appState = appState;
	}

	static Navigator getNavigator(RulesScreen screen) {
		return screen.navigator;
	}

	static LinkStore getLinkStore(RulesScreen screen) {
		return screen.linkStore;
	}

	static Timer getTimer(RulesScreen screen) {
		return screen.timer;
	}

	static FormButton getGoItem(RulesScreen screen) {
		return screen.goItem;
	}

	static void decrementCountdown(RulesScreen screen) {
		screen.countdown--;
	}

	static int getCountdown(RulesScreen screen) {
		return screen.countdown;
	}

	static void setUrlIndex(RulesScreen screen, int index) {
		screen.urlIndex = index;
	}

	static void setCountdown(RulesScreen screen, int count) {
		screen.countdown = count;
	}
}
