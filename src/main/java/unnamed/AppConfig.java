package unnamed;

import java.util.Date;

/**
 * Values shared between the screens and the request threads for the whole run of the MIDlet.
 */
public class AppConfig {

	/** Lets the next logout reply through to logoutStatus; the parser closes it, the logout threads open it again. */
	public static boolean acceptLogoutStatus = true;
	public static String logoutStatus = "";
	public static String resetPasswordStatus = "";
	public static String statusDescription = "";
	public static String registerMessage = "";
	public static boolean loggedIn;
	public static String sessionState = "";

	/**
	 * Level numbers are kept as text.
	 */
	public static String currentLevel = "1";
	public static String maxLevel = "3";
	/**
	 * The flavor and circle go into the query of the coupon request as they are.
	 */
	public static String flavor = "";
	public static String circle = "";

	/** The city and gender chosen on their lists, shown by the sign-up form. */
	public static String selectedCity = "";
	public static String selectedCityValue = "";
	public static String selectedGender = "";

	/** What was typed on the sign-up form before a list was opened. */
	public static String savedEmail = "";
	public static String savedMobile = "";
	public static String savedPassword = "";
	public static String savedConfirmPassword = "";
	public static String savedFirstName = "";
	/**
	 * Null until a date of birth has been saved.
	 */
	public static Date savedDateOfBirth;
	public static boolean signUpFirstVisit = true;
}
