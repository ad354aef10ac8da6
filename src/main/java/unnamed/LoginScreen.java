/*
 * Builds a login form and puts it on the display: a scaled logo above a user id field, a password
 * field, a Login button and a "Not A Member Yet ?" link. Menu commands (Back, Exit, Reset) arrive
 * in onCommand, and button presses arrive in onItemEvent. Both check the field text before handing
 * work off. A valid login starts a LoginTask thread and a valid reset starts a ResetTask thread,
 * and those tasks reach this screen's state through the static accessors at the end. Register
 * clears the saved sign-up values in AppConfig before creating SignUpScreen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

import com.org.uwin.model.UWIN_MIDLET;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class LoginScreen extends ItemForm implements CommandHandler,ItemListener
{
	private InputField userIdField;
	private InputField passwordField;
	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private Navigator configStore;
	private AppState appState;
	private Session screenNavigator;
	private LinkStore linkStore;
	private ActionCommand loginCommand;
	private ActionCommand registerCommand;
	private ActionCommand resetCommand;
	private ActionCommand exitCommand;
	private ActionCommand backCommand;
	private FormButton loginButton;
	private FormButton registerButton;
	private Thread workerThread;
	private String userEmail = "";
	private String emailId;
	private String password;
	private Form logoForm = null;
	private Image logoImage = null;
	private FormImage logoItem = null;
	private FormButton spacer = null;
	private String origin;
	private ImageScaler layoutBuilder;
	private int imageWidth;
	private int imageHeight;
	private Form loginForm = null;

	/**
	 * Builds every item, wires commands and listeners, and ends by making this form current, so
	 * constructing the object is what shows the login screen; origin must not be null because
	 * equalsIgnoreCase is called on it.
	 */
	public LoginScreen(String title, Session screenNavigator,
			AppState appState, Navigator configStore, LinkStore linkStore,
			UWIN_MIDLET midlet, String origin)
	{

		super(title,Constants.loginScreenStyle );
		this.midlet = midlet;
		this.appState = appState;
		this.screenNavigator = screenNavigator;
		this.configStore = configStore;
		this.linkStore = linkStore;
		this.origin = origin;
		displayManager = DisplayManager.getInstance(this.midlet);

		System.out.println(new StringBuffer().append("Screen Height").append(
				getScreenHeight()).toString());
		System.out.println(new StringBuffer().append("Screen Width").append(
				getScreenWidth()).toString());
		// The strings "UserId" and "Password" passed to these two fields are also treated like
		// empty input by the checks in onCommand and onItemEvent.
		userIdField = new InputField("", "UserId", 100,
				0, Constants.inputStyle);
		passwordField = new InputField("", "Password", 100,
				65536, Constants.inputStyle);

		logoForm = new Form(null, Constants.logoContainerStyle);

		try
		{
			logoImage = Image.createImage("/U_logo_32.png");
			// Logo size follows the screen. On a 240x320 screen this gives 180x102, because the
			// int cast drops the .4 of 102.4.
			imageWidth = (int) (getScreenWidth() * 0.75);
			imageHeight = (int) (getScreenHeight() * 0.32);

		}
		catch (IOException e)
		{
			// On failure logoImage stays null, imageWidth and imageHeight stay 0 because they are
			// assigned after createImage, and the scaling step below still runs.
			System.out.println(new StringBuffer().append(
					"Exception In Loading Image").append(e).toString());
			e.printStackTrace();
		}

		try
		{
			layoutBuilder = new ImageScaler();
			logoItem = layoutBuilder
					.createScaledItem(imageWidth, imageHeight, logoImage);

			logoItem.setAppearanceMode(0);

		}
		catch (Exception e)
		{

			// Any exception from scaling is printed and construction goes on with logoItem
			// unchanged; the logo form is still added below.
			e.printStackTrace();
		}

		logoForm.add(logoItem);

		logoForm.setAppearanceMode(0);
		spacer = new FormButton("", "", Constants.loginSpacerStyle);

		loginCommand = new ActionCommand("Login", 4, 0);
		registerCommand = new ActionCommand("Register", 4, 1);
		resetCommand = new ActionCommand("Reset", 2, 1);
		exitCommand = new ActionCommand("Exit", 4, 5);
		backCommand = new ActionCommand("Back", 2, 0);

		loginButton = new FormButton("", "Login", 2,Constants.loginButtonStyle);
		loginButton.setDefaultCommand(loginCommand);
		loginButton.setItemListener(this);

		registerButton = new FormButton("", "Not A Member Yet ?",
				0,Constants.registerLinkStyle);
		registerButton.setDefaultCommand(registerCommand);
		registerButton.setItemListener(this);

		loginForm = new Form(null,Constants.loginContainerStyle);
		loginForm.add(userIdField);
		// The same spacer object is added twice, once after each input field.
		loginForm.add(spacer);
		loginForm.add(passwordField);
		loginForm.add(spacer);
		loginForm.add(loginButton);
		loginForm.add(registerButton);

		System.out.println(new StringBuffer().append("Form Height")
				.append(getScreenHeight()).toString());
		System.out.println(new StringBuffer().append("AllItems Height")
				.append(loginForm.getItemsHeight()).toString());

		appendItem(logoForm);
		appendItem(loginForm);

		// Back is offered only when the screen was not opened with origin "Logout", compared
		// without regard to case.
		if(!origin.equalsIgnoreCase("Logout"))
		addCommand(backCommand);
		addCommand(exitCommand);
		addCommand(resetCommand);
		displayManager.setCurrent(this);
		this.setListener(this);

	}

	/**
	 * loginCommand and registerCommand are never matched here; their buttons are handled by item
	 * identity in onItemEvent.
	 */
	public void onCommand(ActionCommand command, SizeListener target)
	{
		if (command == exitCommand)
		{
			try
			{

				midlet.ExitApp();
			}
			catch (MIDletStateChangeException e)
			{

				e.printStackTrace();
			}
		}

		else if (command == backCommand)
		{

			// Back builds a GamesScreen from the same shared objects, and the new object is not
			// kept by this screen.
			new GamesScreen("Games", screenNavigator, appState,
					configStore, linkStore, midlet);
		}

		else if (command == resetCommand)
		{
			emailId = userIdField.getString();
			System.out.println(new StringBuffer().append("EmailId").append(
					emailId).toString());
			// Reset needs an email. Empty text or "UserId" in any case, e.g. "userid", shows an
			// error for 3000 ms with this screen passed as the one to return to.
			if (emailId.length() == 0 || emailId.equalsIgnoreCase("UserId"))
			{
				System.out.println("Enter");
				AlertDialog alert = new AlertDialog("Error",
						"Please Enter Your EmailId",null,
						AlertType.ERROR);
				alert.setTimeout(3000);
				displayManager.setCurrent(alert, this);
			}
			else
				startReset(emailId, this);

		}

	}

	/**
	 * Dispatches on the item, not on the command. The login button validates both fields, and the
	 * register link clears sign-up state and opens SignUpScreen.
	 */
	public void onItemEvent(ActionCommand command, Item item)
	{
		if (item == loginButton)
		{
			emailId = userIdField.getString();
			password = passwordField.getString();
			System.out.println(new StringBuffer().append("Username :   ")
					.append(emailId).append("---").append("Password :").append(
							"  ").append("****").toString());

			// The checks run in order: both missing, then email only, then password only, so a
			// single alert appears. For example, empty email with password "secret" shows only the
			// email message.
			if ((emailId.equals("") || emailId.equalsIgnoreCase("UserId"))
					&& (password.equals("") || (password
							.equalsIgnoreCase("Password"))))
			{

				AlertDialog alert = new AlertDialog("Error",
						"Enter Email and Password",null,
						AlertType.INFO);
				alert.setTimeout(3000);
				displayManager.setCurrent(alert);
			}

			else if (emailId.equalsIgnoreCase("") || emailId.equalsIgnoreCase("UserId"))
			{
				AlertDialog alert = new AlertDialog("Error",
						"Please Enter Your EmailId", null,
						AlertType.INFO);
				alert.setTimeout(3000);
				displayManager.setCurrent(alert);
			}
			else if (password.equalsIgnoreCase("") || password.equalsIgnoreCase("Password"))
			{
				AlertDialog alert = new AlertDialog("Error",
						"Please Enter Your Password",null,
						AlertType.INFO);
				alert.setTimeout(3000);
				displayManager.setCurrent(alert);

			}
			else
			{
				emailId = userIdField.getString();
				password = passwordField.getString();
				startLogin(emailId, password, this);
			}

		}

		if (item == registerButton)
		{
			// Following Code To Make Sure That SignUp Screen Is Clean

			AppConfig.savedFirstName = "";
			AppConfig.selectedGender = "";
			AppConfig.savedEmail = "";
			AppConfig.savedPassword = "";
			AppConfig.savedConfirmPassword = "";
			AppConfig.savedDateOfBirth = null;
			AppConfig.signUpFirstVisit = true;
			AppConfig.savedMobile = "";
			AppConfig.selectedCity = "";

			new SignUpScreen("Sign Up", screenNavigator,
					appState, configStore, linkStore, midlet,origin);
		}
	}

	/**
	 * Runs the login off the calling thread. Callers here pass this as screen, so the task
	 * receives the same LoginScreen twice, and workerThread keeps only the latest thread.
	 */
	public void startLogin(String emailValue, String passwordValue,
			LoginScreen screen)
	{
		workerThread = new LoginTask(this, emailValue, passwordValue,screen);
		workerThread.start();
	}

	/**
	 * Same pattern as startLogin for a password reset, which needs only the email.
	 */
	public void startReset(String emailValue, LoginScreen screen)
	{
		workerThread = new ResetTask(this, emailValue, screen);
		workerThread.start();
	}

	// Accessors of the screen's login and reset threads.
	static UWIN_MIDLET getMidlet(LoginScreen screen) {
		return screen.midlet;
	}

	static DisplayManager getDisplayManager(LoginScreen screen) {
		return screen.displayManager;
	}

	/**
	 * Returns the screenNavigator field, which holds the Session given to the constructor.
	 */
	static Session getSession(LoginScreen screen) {
		return screen.screenNavigator;
	}

	static AppState getAppState(LoginScreen screen) {
		return screen.appState;
	}

	/**
	 * Returns the configStore field, which holds the Navigator given to the constructor.
	 */
	static Navigator getNavigator(LoginScreen screen) {
		return screen.configStore;
	}

	static LinkStore getLinkStore(LoginScreen screen) {
		return screen.linkStore;
	}

	static String getOrigin(LoginScreen screen) {
		return screen.origin;
	}
}
