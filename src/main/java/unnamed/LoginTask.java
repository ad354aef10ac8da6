package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Sends the login. On success the login is stored (by ServerRequest) and the user goes on to the
 * rules of the chosen circle, or to the menu; a refused login returns to the login screen.
 */
class LoginTask extends Thread {
	private final LoginScreen owner;
	private final String email;
	private final String password;
	private final LoginScreen returnScreen;

	LoginTask(LoginScreen owner, String email, String password, LoginScreen returnScreen) {
		this.owner = owner;
		this.email = email;
		this.password = password;
		this.returnScreen = returnScreen;
	}

	public void run() {
		// The email and password are URL-encoded before they go into the query.
		String url = "http://user.service.example/app/comm.mx?apv=1.1&sid=ulin&email=" + ServerRequest.encode(email)
				+ "&psw=" + ServerRequest.encode(password);
		ServerRequest request = new ServerRequest(LoginScreen.getMidlet(owner));
		String result;
		try {
			result = request.request(url, LoginScreen.getMidlet(owner), "login");
		} catch (Exception e) {
			// an unreadable reply fails as an unreachable server does
			result = "Please Check Ur PacketData Connection";
		}
		String origin = LoginScreen.getOrigin(owner);
		if (result.equalsIgnoreCase("LoginSuccess")) {
			// A missing, empty or "Logout" origin goes to the menu; any other origin names the
			// circle whose rules come next.
			if (origin == null || origin.length() == 0 || origin.equalsIgnoreCase("Logout")) {
				new HomeScreen("Menu", LoginScreen.getSession(owner), LoginScreen.getAppState(owner),
						LoginScreen.getNavigator(owner), LoginScreen.getLinkStore(owner), LoginScreen.getMidlet(owner));
			} else {
				// RulesScreen makes itself current from its constructor, so nothing here shows it.
				new RulesScreen("Rules", LoginScreen.getSession(owner), LoginScreen.getAppState(owner),
						LoginScreen.getNavigator(owner), LoginScreen.getLinkStore(owner), LoginScreen.getMidlet(owner),
						origin);
			}
		} else {
			// "Loginfailed" in any case becomes a readable message; any other reply is shown as it
			// came.
			String text = result.equalsIgnoreCase("Loginfailed") ? "UserId or Password not correct" : result;
			AlertDialog alert = new AlertDialog("Error", text, null, AlertType.ERROR);
			alert.setTimeout(3000);
			// The alert shows for 3 seconds, then the login screen returns.
			LoginScreen.getDisplayManager(owner).setCurrent(alert, returnScreen);
		}
	}
}
