/*
 * Works the login screen that a chosen game opens: sign-up followed by login, the login field
 * checks, password reset, each sign-up refusal in turn, and a date of birth typed as keys.
 * Accounts a test relies on are registered on the server through Host.register before Host.boot,
 * so each test starts the MIDlet afresh with known users.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;

import org.junit.Test;

/** Login, password reset and sign-up, from the login screen that a chosen game opens. */
public class LoginTest {

	/**
	 * Returns once the login screen is shown and uncovered; callers expect no stored login, so the
	 * chosen game leads there rather than to the rules.
	 */
	private static void toLogin() throws Exception {
		Host.select("View Game");
		Host.waitForScreen(GamesScreen.class);
		Host.select("General Knowledge");
		Host.waitForScreen(LoginScreen.class);
	}

	/** Fills the sign-up form: fields, city and gender from their lists, and the date of birth. */
	private static void fillSignUp(String email, String mobile, int year) throws Exception {
		// Host.type finds a field by the text it shows or by its label, so empty fields are named
		// here by their labels.
		Host.select("Not A Member Yet ?");
		Host.waitForScreen(SignUpScreen.class);
		Host.type("Email", email);
		Host.type("Mobile", mobile);
		Host.type("Password", "secret#1");
		Host.type("Confirm Password", "secret#1");
		Host.type("First Name", "Ravi");
		Host.select("Choose City");
		Host.waitForScreen(CitySelectScreen.class);
		Host.select("Delhi");
		Host.waitForScreen(SignUpScreen.class);
		Host.select("Choose Gender");
		Host.waitForScreen(GenderSelectScreen.class);
		Host.select("Male");
		Host.waitForScreen(SignUpScreen.class);
		// The date is set directly on the DateForm's field rather than by keys, and OK writes it
		// back to the sign-up form.
		Host.select("DOB");
		Host.waitFor("the date form", new Host.Condition() {
			public boolean holds() {
				return Host.current() instanceof DateForm;
			}
		});
		Calendar date = Calendar.getInstance();
		// The year passed in decides whether the sign-up later accepts the date of birth.
		date.set(year, Calendar.MARCH, 15, 0, 0, 0);
		((DateField) ((DateForm) Host.current()).get(0)).setDate(date.getTime());
		Host.command("OK");
		Host.waitForScreen(SignUpScreen.class);
	}

	@Test
	public void signUpThenLoginIsGreeted() throws Exception {
		Host.boot(true);
		toLogin();
		fillSignUp("ravi@example.com", "9812345678", 1990);
		SignUpScreen form = (SignUpScreen) Host.screen();
		// Item 1 of the form holds the email and item 7 the chosen city.
		assertEquals("ravi@example.com", Host.shown(form.rootContainer.itemAt(1)));
		assertEquals("Delhi", Host.shown(form.rootContainer.itemAt(7)));
		Host.select("Submit");
		Host.dismiss("Registration successful Please Login");
		Host.waitForScreen(LoginScreen.class);
		Host.login("ravi@example.com", "secret#1");
		Host.waitForScreen(RulesScreen.class);
		Host.command("Back");
		HomeScreen home = (HomeScreen) Host.waitForScreen(HomeScreen.class);
		// After login, the menu greets the user by the first name typed at sign-up, and its first
		// command becomes Logout.
		assertEquals("Hi Ravi", Host.shown(((Form) home.rootContainer.itemAt(0)).getItem(1)));
		assertEquals("Logout", ((ActionCommand) home.getCommands()[0]).getLabel());
	}

	@Test
	public void loginChecksItsFieldsAndRefusesAWrongPassword() throws Exception {
		Host.register("meena@example.com", "9800000001", "right1");
		Host.boot(true);
		toLogin();
		Host.select("Login");
		// With both fields empty a combined alert is shown; each field missing alone then gets its
		// own alert, in this order.
		Host.dismiss("Enter Email and Password");
		Host.type("Password", "wrong1");
		Host.select("Login");
		Host.dismiss("Please Enter Your EmailId");
		Host.type("UserId", "meena@example.com");
		// A filled field shows its value, so the password field is named "wrong1" here and, once
		// cleared, the empty string.
		Host.type("wrong1", "");
		Host.select("Login");
		Host.dismiss("Please Enter Your Password");
		Host.type("", "wrong1");
		Host.select("Login");
		Host.dismiss("UserId or Password not correct");
		Host.waitForScreen(LoginScreen.class);
	}

	@Test
	public void resetAnswersEachCase() throws Exception {
		Host.register("kiran@example.com", "9800000002", "right1");
		Host.boot(true);
		toLogin();
		// Reset reads the UserId field: empty, unknown and registered accounts each get their own
		// alert.
		Host.command("Reset");
		Host.dismiss("Please Enter Your EmailId");
		Host.type("UserId", "nobody@example.com");
		Host.command("Reset");
		Host.dismiss("Incorrect UserId");
		Host.type("nobody@example.com", "kiran@example.com");
		Host.command("Reset");
		Host.dismiss("Password successfully reset and sent to your E-mail");
		Host.waitForScreen(LoginScreen.class);
	}

	@Test
	public void signUpChecksInTheCodesOrderThenTheServersRefusals() throws Exception {
		Host.register("taken@example.com", "9800000003", "right1");
		Host.boot(true);
		toLogin();
		Host.select("Not A Member Yet ?");
		Host.waitForScreen(SignUpScreen.class);
		Host.select("Submit");
		Host.dismiss("One Or More Fields Are Left Empty.");
		Host.command("BACK");
		Host.waitForScreen(LoginScreen.class);
		// Each later step fixes one field, so the next check in order is the one that fails: a
		// short mobile, password length, password match, email form, then the server's duplicate
		// email and mobile refusals, the mobile format and last the date of birth.
		fillSignUp("new@example", "98123", 2030);
		submitExpecting("Invalid Mobile number !");
		Host.type("98123", "9812345000");
		Host.type("Password", "abc");
		submitExpecting("password length should be greater than 4 characters.");
		Host.type("Password", "abcde");
		submitExpecting("The passwords you entered do not match.");
		Host.type("Confirm Password", "abcde");
		submitExpecting("Invalid EmailId");
		Host.type("new@example", "taken@example.com");
		submitExpecting("User already exist. Please try with different Email-ID !");
		Host.type("taken@example.com", "new@example.com");
		Host.type("9812345000", "9800000003");
		submitExpecting("User already exist. Please try with different Mobile number !");
		// A leading plus passes the first mobile check but is refused later, with differently
		// worded text.
		Host.type("9800000003", "+981234500");
		submitExpecting("Invalid Mobile Number");
		Host.type("+981234500", "9812345000");
		submitExpecting("Invalid Date Of Birth");
		assertTrue(Host.screen() instanceof SignUpScreen);
	}

	@Test
	public void digitsTypedInTheDateOfBirthCountOnceTheFocusLeaves() throws Exception {
		Host.boot(true);
		toLogin();
		fillSignUp("latha@example.com", "9812345001", 2090);
		// KEY_NUM1 and then KEY_NUM9 (a step of 8) go straight to the display without settling;
		// the shown date and the submitted year change only once DOWN moves the focus away.
		for (int key = Canvas.KEY_NUM1; key <= Canvas.KEY_NUM9; key += 8) {
			Host.display().keyPressed(key);
			Host.display().keyReleased(key);
		}
		Host.press(Canvas.DOWN);
		SignUpScreen form = (SignUpScreen) Host.screen();
		assertEquals("1990-03-15", Host.shown(form.rootContainer.itemAt(10)));
		Host.select("Submit");
		assertEquals("1990", SignUpScreen.getYear(form));
		Host.dismiss("Registration successful Please Login");
	}

	/**
	 * The sign-up screen must be back after each dismissed alert, so the next field change applies
	 * to the same form.
	 */
	private static void submitExpecting(String alert) throws Exception {
		Host.select("Submit");
		Host.dismiss(alert);
		Host.waitForScreen(SignUpScreen.class);
	}
}
