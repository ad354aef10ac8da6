/*
 * Shows one block of text in the info style and makes itself current from the constructor, so
 * building it is enough to open it. Back builds a new HomeScreen with the same session, state,
 * navigator and link store, and that HomeScreen replaces this screen.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import javax.microedition.lcdui.Command;

/**
 * About Us: the text the menu loaded; Back returns to the menu.
 */
public class AboutScreen extends ItemForm implements CommandHandler {

	/**
	 * Kept only to be handed on to the HomeScreen that Back opens.
	 */
	private UWIN_MIDLET midlet;
	private Session session;
	private AppState appState;
	private Navigator navigator;
	private LinkStore linkStore;
	private ActionCommand backCommand;

	public AboutScreen(String title, Session session, AppState appState, Navigator navigator,
			LinkStore linkStore, UWIN_MIDLET midlet, String text) {
		super(title, Constants.SCREEN_STYLE);
		this.midlet = midlet;
		this.session = session;
		this.appState = appState;
		this.navigator = navigator;
		this.linkStore = linkStore;
		backCommand = new ActionCommand("Back", Command.BACK, 0);
		appendItem(new FormButton("", text, 0, Constants.INFO_STYLE));
		addCommand(backCommand);
		setListener(this);
		DisplayManager.getInstance(midlet).setCurrent(this);
	}

	public void onCommand(ActionCommand command, SizeListener source) {
		if (command == backCommand) {
			new HomeScreen("Menu", session, appState, navigator, linkStore, midlet);
		}
	}
}
