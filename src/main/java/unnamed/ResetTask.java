package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Asks the server to reset the password of an e-mail and shows what it answered.
 */
class ResetTask extends Thread {
	private final LoginScreen owner;
	private final String email;
	private final LoginScreen returnScreen;

	ResetTask(LoginScreen owner, String email, LoginScreen returnScreen) {
		this.owner = owner;
		this.email = email;
		this.returnScreen = returnScreen;
	}

	public void run() {
		// The email is URL-encoded before it goes into the query.
		String url = "http://user.service.example/app/comm.mx?apv=1.1&sid=ufp&email=" + ServerRequest.encode(email);
		ServerRequest request = new ServerRequest(LoginScreen.getMidlet(owner));
		String result;
		try {
			result = request.request(url, LoginScreen.getMidlet(owner), "Forget Password");
		} catch (Exception e) {
			// an unreadable reply is answered as one without a status: "Please Try Again"
			result = "";
		}
		AlertDialog alert;
		// "Success" matches in any case; any other non-empty reply is shown as the error text.
		if (result.equalsIgnoreCase("Success")) {
			alert = new AlertDialog("SUCCESS", "Password successfully reset and sent to your E-mail", null,
					AlertType.INFO);
		} else {
			alert = new AlertDialog("Error", result.length() > 0 ? result : "Please Try Again", null,
					AlertType.ERROR);
		}
		// The alert shows for 3 seconds, then the login screen returns.
		alert.setTimeout(3000);
		LoginScreen.getDisplayManager(owner).setCurrent(alert, returnScreen);
	}
}
