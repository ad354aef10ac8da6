/*
 * Builds and shows the sign-up form, then checks the input and sends the registration on a
 * background thread. AppConfig static fields carry typed values across the city and gender
 * selection screens: before either screen opens, the form's values are saved there, and the next
 * SignUpScreen constructor puts them back into the fields and shows the chosen city and gender.
 * The constructor shows the form as its last step, so callers only construct it. On submit,
 * checked values are copied into instance fields, and RegisterThread reads them through the static
 * getters at the end of the class.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

import com.org.uwin.model.UWIN_MIDLET;

import java.util.Enumeration;

import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDletStateChangeException;

public class SignUpScreen extends ItemForm implements CommandHandler,
		ItemListener {

	private UWIN_MIDLET midlet; // First Midlet of Application

	private DisplayManager displayManager; // Display Manager to set Form on
											// Screen

	private AppState profile;

	private Session parentNavigator;

	private Navigator navigator;

	private LinkStore linkStore;

	private InputField emailField;

	private InputField mobileField;

	private InputField passwordField;

	private InputField confirmPasswordField;

	private InputField firstNameField;

	private DateInput dateOfBirthField;

	private ActionCommand backCommand;

	private ActionCommand submitCommand;

	private ActionCommand exitCommand;

	/**
	 * Overwritten by the constructor and passed unchanged to the login, city and gender screens
	 * this form opens.
	 */
	private String referrer = "";

	/**
	 * Holds the last registration thread so that a second submit can be ignored while the first is
	 * still running.
	 */
	private Thread worker;

	// Fields to store user inputs
	private String email;

	private String mobile;

	private String password;

	private String confirmPassword;

	private String firstName;

	private String cityName;

	private String gender;

	private String dateText;

	/**
	 * These three are set as a side effect of formatDate and read by the registration thread
	 * through getDay, getMonth and getYear.
	 */
	private int day;

	private String year;

	private String month;

	private FormButton chooseCityItem;

	private FormButton chooseGenderItem;

	private FormButton spacer;

	private FormButton submitItem;

	private FormButton errorMessage;

	private ActionCommand cityCommand;

	private ActionCommand genderCommand;

	private InputField cityField;

	private InputField genderField;

	private String cityNames[] = { "Select", "Delhi", "Noida", "Gurgaon",
			"Ghaziabad", "Faridabad", "Mumbai", "Kolkata", "Chennai",
			"Bangalore", "Jaipur", "Indore", "Pune", "Chandigarh",
			"Hyderabad", "Bhubaneshwar", "Jammu", "Goa", "Trivandrum",
			"Agra", "Ahmedabad", "Surat", "Vadodara", "Guwahati", "Udaipur",
			"Others" };

	private String cityIds[] = { "6", "11", "7", "213", "71", "10", "9", "5",
			"55", "173", "125", "12", "4", "58", "155", "87", "59", "120",
			"208", "2", "63", "54", "33", "177", "777" };

	private String genderNames[] = { "Select", "Male", "Female" };

	/*
	 * Constructor Initializing form and objects.
	 */
	public SignUpScreen(String title, Session parentNavigator,
			AppState profile, Navigator navigator,
			LinkStore linkStore, UWIN_MIDLET midlet, String referrer) {

		super(title, Constants.FORM_STYLE);
		this.midlet = midlet;

		this.displayManager = DisplayManager.getInstance(midlet);
		this.parentNavigator = parentNavigator;
		this.profile = profile;
		this.navigator = navigator;
		this.linkStore = linkStore;
		this.referrer = referrer;

		// Commands Initialized
		cityCommand = new ActionCommand("Select City", 4, 1);
		genderCommand = new ActionCommand("Select Gender", 4, 1);

		exitCommand = new ActionCommand("Exit", 4, 4);
		submitCommand = new ActionCommand("Submit", 4, 0);
		spacer = new FormButton("", "", Constants.SPACER_STYLE);

		// The button reads "Change City" once a city has been picked on the selection screen, and
		// "Choose City" otherwise. Both branches set the same command, listener and layout.
		if (AppConfig.selectedCity.length() == 0) {
			chooseCityItem = new FormButton("", "Choose City", 2,
					Constants.OPTION_BUTTON_STYLE);
			chooseCityItem.setDefaultCommand(cityCommand);
			chooseCityItem.setItemListener(this);
			chooseCityItem.setLayout(1);
		} else {
			chooseCityItem = new FormButton("", "Change City", 2,
					Constants.OPTION_BUTTON_STYLE);
			chooseCityItem.setDefaultCommand(cityCommand);
			chooseCityItem.setItemListener(this);
			chooseCityItem.setLayout(1);
		}

		if (AppConfig.selectedGender.length() == 0) {
			chooseGenderItem = new FormButton("", "Choose Gender", 2,
					Constants.OPTION_BUTTON_STYLE);
			chooseGenderItem.setDefaultCommand(genderCommand);
			chooseGenderItem.setItemListener(this);
			chooseGenderItem.setLayout(1);
		} else {
			chooseGenderItem = new FormButton("", "Change Gender", 2,
					Constants.OPTION_BUTTON_STYLE);
			chooseGenderItem.setDefaultCommand(genderCommand);
			chooseGenderItem.setItemListener(this);
			chooseGenderItem.setLayout(1);
		}
		// ChooseGender Button Initialzed

		cityField = new InputField(null, AppConfig.selectedCity, 100,
				TextField.UNEDITABLE, Constants.TEXT_FIELD_STYLE);
		genderField = new InputField(null, AppConfig.selectedGender, 100,
				TextField.UNEDITABLE, Constants.TEXT_FIELD_STYLE);

		int width = getContentWidth();

		System.out.println("Width" + width);

		emailField = new InputField("Email", "", width, TextField.ANY,
				Constants.TEXT_FIELD_STYLE);

		// Restores values saved before a detour to the city or gender screen. The empty default
		// leaves the field blank.
		if (AppConfig.savedEmail.length() > 0)
			emailField.setString(AppConfig.savedEmail);

		mobileField = new InputField("Mobile", "", width, TextField.PHONENUMBER,
				Constants.TEXT_FIELD_STYLE);

		if (AppConfig.savedMobile.length() > 0)
			mobileField.setString(AppConfig.savedMobile);

		passwordField = new InputField("Password", "", width, TextField.PASSWORD,
				Constants.TEXT_FIELD_STYLE);
		if (AppConfig.savedPassword.length() > 0)
			passwordField.setString(AppConfig.savedPassword);

		confirmPasswordField = new InputField("Confirm Password", "",
				width, TextField.PASSWORD, Constants.TEXT_FIELD_STYLE);

		if (AppConfig.savedConfirmPassword.length() > 0)
			confirmPasswordField.setString(AppConfig.savedConfirmPassword);

		firstNameField = new InputField("First Name", "", width, TextField.ANY,
				Constants.TEXT_FIELD_STYLE);

		if (AppConfig.savedFirstName.length() > 0)
			firstNameField.setString(AppConfig.savedFirstName);

		dateOfBirthField = new DateInput("DOB", 1,
				Constants.DATE_FIELD_STYLE);

		if (AppConfig.savedDateOfBirth != null)
			dateOfBirthField.setDate(AppConfig.savedDateOfBirth);

		System.out.println("**");

		backCommand = new ActionCommand("BACK", 2, 0);

		System.out.println("**");

		errorMessage = new FormButton("",
				"*Please Provide Correct Information.",
				0, Constants.ERROR_TEXT_STYLE);

		// The append order here is the order the items appear on screen. The error text is always
		// added first.
		appendItem(errorMessage);

		appendItem(emailField);

		appendItem(mobileField);

		System.out.println("***");

		appendItem(passwordField);
		appendItem(confirmPasswordField);

		System.out.println("****");

		appendItem(firstNameField);

		System.out.println("*****");

		appendItem(chooseCityItem);
		// The selected city's text is shown and its value kept only when a city has already been
		// chosen. The gender block below follows the same rule.
		if (AppConfig.selectedCity.length() > 0) {
			cityName = AppConfig.selectedCityValue;
			appendItem(cityField);
		}

		appendItem(chooseGenderItem);

		if (AppConfig.selectedGender.length() > 0) {
			gender = AppConfig.selectedGender;
			appendItem(genderField);

		}

		System.out.println("******");
		appendItem(dateOfBirthField);

		addCommand(backCommand);

		addCommand(exitCommand);

		appendItem(spacer);

		// Button for Submit Form(Registration)
		submitItem = new FormButton("", "Submit", 1,
				Constants.SUBMIT_BUTTON_STYLE);

		submitItem.setDefaultCommand(submitCommand);

		submitItem.setItemListener(this);

		appendItem(submitItem);

		setListener(this);

		// Shows this form immediately, which is why the screens that open it do not keep a
		// reference to it.
		displayManager.setCurrent(this);

	}

	public void onCommand(ActionCommand c, SizeListener displayed) {

		if (c == exitCommand) {
			try {
				// If the exit call fails, the error is only printed and the form stays on screen.
				midlet.ExitApp();
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
		}

		if (c == backCommand) {
			// Only the LoginScreen constructor is called. Its instance is not kept anywhere, and
			// no input typed here is saved.
			new LoginScreen("UWIN-LOGIN", parentNavigator, profile,
					navigator, linkStore, midlet, referrer);
		}

	}

	/**
	 * Builds "month-day-year" from a date string that, split on spaces, gives weekday, month, day,
	 * time, zone and year, the layout of java.util.Date.toString. The weekday, time and zone
	 * tokens are skipped. For example, a month token of Mar and a day token of 05 give "3-5-" plus
	 * the year, because parseInt drops the leading zero. An empty input returns "" and leaves day,
	 * month and year unchanged. With fewer tokens, nextElement throws NoSuchElementException, and
	 * the break ensures the loop body runs only once.
	 */
	private String formatDate(String date) {
		String date1 = "";
		if (!date.equals("")) {

			Tokenizer st = new Tokenizer(date, " ");

			Enumeration t = st.tokens.elements();
			while (t.hasMoreElements()) {
				t.nextElement();
				String monthName = (String) t.nextElement();
				day = Integer.parseInt((String) t.nextElement());

				t.nextElement();
				t.nextElement();

				year = (String) t.nextElement();

				month = String.valueOf(monthNumber(monthName));
				date1 = month + "-" + day + "-" + year;
				System.out.println("Date : " + date + "---" + date1);
				break;
			}

		}
		return date1;
	}

	/**
	 * Maps a three-letter English month abbreviation, in any case, to 1 through 12. Any other text
	 * gives 0. Each test is an independent if, so their order does not change the result.
	 */
	private int monthNumber(String month) {

		int monthNum = 0;

		if (month.equalsIgnoreCase("Jan")) {
			monthNum = 1;
		}
		if (month.equalsIgnoreCase("Feb")) {
			monthNum = 2;
		}
		if (month.equalsIgnoreCase("Mar")) {
			monthNum = 3;
		}
		if (month.equalsIgnoreCase("Apr")) {
			monthNum = 4;
		}
		if (month.equalsIgnoreCase("May")) {
			monthNum = 5;
		}
		if (month.equalsIgnoreCase("Jun")) {
			monthNum = 6;
		}
		if (month.equalsIgnoreCase("Jul")) {
			monthNum = 7;
		}
		if (month.equalsIgnoreCase("Oct")) {
			monthNum = 10;
		}
		if (month.equalsIgnoreCase("Nov")) {
			monthNum = 11;
		}
		if (month.equalsIgnoreCase("Dec")) {
			monthNum = 12;
		}
		if (month.equalsIgnoreCase("Aug")) {
			monthNum = 8;
		}
		if (month.equalsIgnoreCase("Sep")) {
			monthNum = 9;
		}
		return monthNum;

	}

	public void submitRegistration(SignUpScreen signUpScreen) {
		// A registration still under way is not sent a second time.
		if (worker != null && worker.isAlive())
			return;
		// The thread gets this screen and reads its captured fields through the static getters
		// below, so those fields must be set before start is called.
		worker = new RegisterThread(this, signUpScreen);
		worker.start();
	}

	public void onItemEvent(ActionCommand command, Item sourceItem) {
		if (sourceItem == submitItem) {

			System.out.println("Enter Here");

			// Email, password, confirm password, first name, city, gender and date of birth must
			// all be present. Mobile is not tested here, but the length check below rejects an
			// empty number.
			boolean boolValidation = true;

			if (emailField.getString().length() == 0)
				boolValidation = false;

			if (passwordField.getString().length() == 0)
				boolValidation = false;

			if (confirmPasswordField.getString().length() == 0)
				boolValidation = false;

			if (firstNameField.getString().length() == 0)
				boolValidation = false;

			if (cityField.getString().length() == 0)
				boolValidation = false;

			if (genderField.getString().length() == 0)
				boolValidation = false;

			if (dateOfBirthField.getDate() == null)
				boolValidation = false;

			// Validation check
			if (boolValidation) {

				String strPassword = passwordField.getString();
				String strconfirmpassword = confirmPasswordField.getString();
				String strmobile = mobileField.getString();
				String strDate = "";

				// Only lengths 10, 11 or 13 pass. For example, ten digits give 10, a leading 0
				// gives 11, and a "+91" prefix gives 13. The characters themselves are not
				// checked, and any other length, including 0, shows the alert and keeps the form.
				if (!(strmobile.length() == 10 || strmobile.length() == 11 || strmobile
						.length() == 13)) {

					AlertDialog errorAlert = new AlertDialog("Error",
							"Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",
							null, AlertType.WARNING);
					displayManager.setCurrent(errorAlert, this);

				} else if (strPassword.length() > 4)

				{
					if (strPassword.equals(strconfirmpassword)) {

						if (strmobile.length() < 10 && strmobile.length() > 11)

						{
							AlertDialog errorAlert = new AlertDialog("Error",
									"Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",
									null, AlertType.ERROR);
							displayManager.setCurrent(errorAlert, this);
						}

						// These values are copied into fields before the thread is started,
						// because the thread reads them from here and not from the form items. The
						// date conversion also sets day, month and year.
						email = emailField.getString();
						mobile = mobileField.getString();
						password = passwordField.getString();
						confirmPassword = confirmPasswordField.getString();
						firstName = firstNameField.getString();
						dateText = formatDate(dateOfBirthField.getDate().toString());

						System.out.println("Date"
								+ dateOfBirthField.getDate());

						// Send the registration in a background thread
						submitRegistration(this);
					} else {
						AlertDialog errorAlert = new AlertDialog("Error",
								"The passwords you entered do not match.",
								null, AlertType.ERROR);
						displayManager.setCurrent(errorAlert, this);
					}
				} else {
					AlertDialog errorAlert = new AlertDialog("Error",
							"password length should be greater than 4 characters.",
							null, AlertType.ERROR);
					displayManager.setCurrent(errorAlert, this);
				}
			} else {
				// This alert is the only one here given a three-second timeout. The other alerts
				// keep the default alert timeout.
				AlertDialog errorAlert = new AlertDialog("Message",
						"One Or More Fields Are Left Empty.",
						null, AlertType.ERROR);
				errorAlert.setTimeout(3000);
				displayManager.setCurrent(errorAlert, this);

			}
		}

		if (sourceItem == chooseCityItem) {

			System.out.println("1111");

			// Only non-empty fields are saved. A field cleared before this point leaves its
			// earlier saved value in AppConfig, and the next constructor restores that value.
			if (emailField.getString().length() > 0) {
				AppConfig.savedEmail = emailField.getString();
			}
			System.out.println("2222");

			if (mobileField.getString().length() > 0) {
				AppConfig.savedMobile = mobileField.getString();
			}

			System.out.println("3333");

			if (passwordField.getString().length() > 0) {
				AppConfig.savedPassword = passwordField.getString();
			}

			System.out.println("4444");

			if (confirmPasswordField.getString().length() > 0) {
				AppConfig.savedConfirmPassword = confirmPasswordField.getString();
			}

			System.out.println("5555");

			if (firstNameField.getString().length() > 0) {
				AppConfig.savedFirstName = firstNameField.getString();
			}

			System.out.println("6666");

			// The date object is saved as returned, and the constructor passes it back to setDate.
			if (dateOfBirthField.getDate() != null) {
				AppConfig.savedDateOfBirth = dateOfBirthField.getDate();
			}

			System.out.println("7777");

			// The city screen is constructed with the same session, profile, navigator, link
			// store, midlet and referrer, so that it can open a new SignUpScreen later.
			new CitySelectScreen("Choose City", parentNavigator, profile,
					navigator, linkStore, midlet, referrer);

		} else if (sourceItem == chooseGenderItem) {

			if (emailField.getString().length() > 0) {
				AppConfig.savedEmail = emailField.getString();
			}
			if (mobileField.getString().length() > 0) {
				AppConfig.savedMobile = mobileField.getString();
			}

			if (passwordField.getString().length() > 0) {
				AppConfig.savedPassword = passwordField.getString();
			}

			if (confirmPasswordField.getString().length() > 0) {
				AppConfig.savedConfirmPassword = confirmPasswordField.getString();
			}

			if (firstNameField.getString().length() > 0) {
				AppConfig.savedFirstName = firstNameField.getString();
			}

			if (dateOfBirthField.getDate() != null) {
				AppConfig.savedDateOfBirth = dateOfBirthField.getDate();
			}

			new GenderSelectScreen("Choose Gender", parentNavigator,
					profile, navigator, linkStore, midlet, referrer);
		}

	}

	/**
	 * These static accessors let the registration thread read this screen's state. Email, mobile,
	 * password, first name and the date parts reflect the last successful submit, and gender is
	 * the value the constructor took from AppConfig.
	 */
	static String getEmail(SignUpScreen signUpScreen) {
		return signUpScreen.email;
	}

	static String getMobile(SignUpScreen signUpScreen) {
		return signUpScreen.mobile;
	}

	static String getPassword(SignUpScreen signUpScreen) {
		return signUpScreen.password;
	}

	static String getFirstName(SignUpScreen signUpScreen) {
		return signUpScreen.firstName;
	}

	static String getGender(SignUpScreen signUpScreen) {
		return signUpScreen.gender;
	}

	static String getYear(SignUpScreen signUpScreen) {
		return signUpScreen.year;
	}

	static int getDay(SignUpScreen signUpScreen) {
		return signUpScreen.day;
	}

	static String getMonth(SignUpScreen signUpScreen) {
		return signUpScreen.month;
	}

	static UWIN_MIDLET getMidlet(SignUpScreen signUpScreen) {
		return signUpScreen.midlet;
	}

	static DisplayManager getDisplayManager(SignUpScreen signUpScreen) {
		return signUpScreen.displayManager;
	}

	static Session getSession(SignUpScreen signUpScreen) {
		return signUpScreen.parentNavigator;
	}

	static AppState getAppState(SignUpScreen signUpScreen) {
		return signUpScreen.profile;
	}

	static Navigator getNavigator(SignUpScreen signUpScreen) {
		return signUpScreen.navigator;
	}

	static LinkStore getLinkStore(SignUpScreen signUpScreen) {
		return signUpScreen.linkStore;
	}

	static String getReferrer(SignUpScreen signUpScreen) {
		return signUpScreen.referrer;
	}

}
