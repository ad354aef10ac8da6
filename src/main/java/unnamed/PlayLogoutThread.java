package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Sends the logout for the controller's token; on success it stops the timers and opens the login
 * screen.
 */
class PlayLogoutThread extends Thread {

    /**
     * The Screen to return to on failure.
     */
    private final PlayScreen returnScreen;

    /**
     * The screen driving this request.
     */
    private final PlayScreen controller;

    /**
     * Constructs a logout task bound to the specified controller screen and
     * return screen.
     *
     * @param controller   the screen controller
     * @param returnScreen the screen to return to on failure
     */
    PlayLogoutThread(PlayScreen controller, final PlayScreen returnScreen) {
        this.controller = controller;
        this.returnScreen = returnScreen;
    }

    /**
     * Performs the logout request.
     * <p>
     * Steps:
     * <ol>
     * <li>Builds the logout URL for the controller's id.</li>
     * <li>Issues the request via {@link ServerRequest}.</li>
     * <li>On "Success": cancels the session timer, cancels the refresh timer if the link
     * store value is non-empty, and navigates to the login screen.</li>
     * <li>Otherwise, shows a failure alert and returns to the provided screen.</li>
     * </ol>
     */
    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            // The token id of the current login identifies the session to log out.
            String regURL = "http://user.service.example/app/comm.mx?apv=1.1&sid=ulot&tid=" + PlayScreen.tokenId(controller);
            System.out.println("RegisterURL" + regURL);
            ServerRequest obj = new ServerRequest(PlayScreen.midlet(controller));
            System.out.println("****");
            String strResp = obj.request(regURL, PlayScreen.midlet(controller), "Logout");
            // Set as soon as the server answers, whatever it answered; an exception from the
            // request skips it.
            AppConfig.acceptLogoutStatus = true;
            // The status is compared in any case.
            if (strResp.equalsIgnoreCase("Success")) {
                PlayScreen.timer(controller).cancel();
                if (PlayScreen.linkStore(controller).getTitle().length() > 0) {
                    PlayScreen.refreshTimer(controller).cancel();
                }

                AlertDialog newScreenAlert = new AlertDialog("SUCCESS", "Logout Success", null, AlertType.INFO);
                newScreenAlert.setTimeout(3000);
                // Show the alert, then go to the login screen
                PlayScreen.displayManager(controller).setCurrent(newScreenAlert, new LoginScreen("UWIN-LOGIN", PlayScreen.session(controller), PlayScreen.appState(controller), PlayScreen.navigator(controller), PlayScreen.linkStore(controller), PlayScreen.midlet(controller), "Logout"));

            } else {

                AlertDialog newErrorAlert = new AlertDialog("Failure", "Please Try Again", null, AlertType.INFO);
                newErrorAlert.setTimeout(3000);

                PlayScreen.displayManager(controller).setCurrent(newErrorAlert, returnScreen);

            }
            System.out.println("-----");
        } catch (Exception e) {
            // Any exception, including one from cancelling a timer, ends in the same alert as a
            // refused logout.
            AlertDialog newErrorAlert = new AlertDialog("Failure", "Please Try Again", null, AlertType.INFO);
            newErrorAlert.setTimeout(3000);
            PlayScreen.displayManager(controller).setCurrent(newErrorAlert, returnScreen);
        }
    }
}
