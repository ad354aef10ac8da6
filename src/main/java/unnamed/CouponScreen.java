/*
 * Shows the reward of the won quiz and makes itself current, then starts a CouponThread that
 * fetches the coupon while this screen stays on display. Back builds a new HomeScreen. The static
 * accessors let that thread, a separate class in the package, read this screen's private fields.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import javax.microedition.lcdui.Command;

/**
 * Fetches the coupon of the won quiz on its own thread and opens it in a CouponForm; Back returns
 * to the menu.
 */
public class CouponScreen extends ItemForm implements CommandHandler {

	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private Session session;
	private AppState appState;
	private Navigator navigator;
	private LinkStore linkStore;
	private ActionCommand backCommand;
	/**
	 * Started last in the constructor, once every field is set, because the thread reads those
	 * fields through the accessors below.
	 */
	private Thread workerThread;

	public CouponScreen(String title, Session session, AppState appState, Navigator navigator,
			LinkStore linkStore, UWIN_MIDLET midlet) {
		super(title, Constants.SCREEN_STYLE);
		this.midlet = midlet;
		this.session = session;
		this.appState = appState;
		this.navigator = navigator;
		this.linkStore = linkStore;
		displayManager = DisplayManager.getInstance(midlet);
		backCommand = new ActionCommand("Back", Command.BACK, 0);
		appendItem(new FormButton("", "Reward: " + appState.getReward(), 0, Constants.GREETING_STYLE));
		addCommand(backCommand);
		setListener(this);
		displayManager.setCurrent(this);
		// This screen is passed as both owner and return screen: the thread reads its fields
		// through the accessors, and on failure shows its error alert with this screen behind it.
		workerThread = new CouponThread(this, this);
		workerThread.start();
	}

	public void onCommand(ActionCommand command, SizeListener source) {
		if (command == backCommand) {
			new HomeScreen("Menu", session, appState, navigator, linkStore, midlet);
		}
	}

	// Accessors of the screen's coupon thread.
	static UWIN_MIDLET getMidlet(CouponScreen screen) {
		return screen.midlet;
	}

	static DisplayManager getDisplayManager(CouponScreen screen) {
		return screen.displayManager;
	}

	static Session getSession(CouponScreen screen) {
		return screen.session;
	}

	static AppState getAppState(CouponScreen screen) {
		return screen.appState;
	}

	static Navigator getNavigator(CouponScreen screen) {
		return screen.navigator;
	}

	static LinkStore getLinkStore(CouponScreen screen) {
		return screen.linkStore;
	}
}
