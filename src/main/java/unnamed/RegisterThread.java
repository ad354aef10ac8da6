/*
 * Runs one sign-up attempt on its own thread. It reads the form values through SignUpScreen's
 * static accessors and builds a query URL from them. The URL goes to ServerRequest.request, and
 * the reply string is matched against known messages. Each matched reply shows a timed alert:
 * success leads on to a new LoginScreen, and the error replies return to the listener screen. Any
 * exception shows the same connection error.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class RegisterThread extends Thread {

    /**
     * Screen shown again after every error alert, including the one from the catch block.
     */
    private final SignUpScreen listener;
    /**
     * Source of the form values and of the shared display, session, state, navigator and MIDlet
     * objects.
     */
    private final SignUpScreen context;

    RegisterThread(SignUpScreen context, SignUpScreen listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs on the new thread after start(), so the blocking request and the screen changes below
     * all happen off the caller's thread.
     */
    public void run() {
        try {
            System.out.println("Enter Into MakeTry");

            // Email, mobile, password and first name pass through ServerRequest.encode, while
            // gender, day, month and year are appended as returned.
            String RegisterURL = "http://user.service.example/app/comm.mx?sid="
                    + "regs" + "&email=" + ServerRequest.encode(SignUpScreen.getEmail(context))
                    + "&mn=" + ServerRequest.encode(SignUpScreen.getMobile(context)) + "&psw="
                    + ServerRequest.encode(SignUpScreen.getPassword(context)) + "&fn="
                    + ServerRequest.encode(SignUpScreen.getFirstName(context))+"&gn="+SignUpScreen.getGender(context)
                    + "&dd=" + SignUpScreen.getDay(context) + "&&mm=" + SignUpScreen.getMonth(context)
                    + "&&yyyy=" + SignUpScreen.getYear(context);

            // the password and the fields after it are left out of the log
            System.out.println("RegisterURL" + RegisterURL.substring(0, RegisterURL.indexOf("&psw=")));
            // A new ServerRequest for each attempt, built with the same MIDlet that is also passed
            // to request below, tagged "register".
            ServerRequest comm = new ServerRequest(SignUpScreen.getMidlet(context));
            System.out.println("****");
            // A null reply would make the equalsIgnoreCase call below throw, which the catch turns
            // into the connection error.
            String var = comm.request(RegisterURL, SignUpScreen.getMidlet(context), "register");
            // Set only once request has returned, whatever the reply says; a thrown exception
            // skips it.
            AppConfig.acceptLogoutStatus = true;

            // Each known reply shows a 3000 ms alert before moving on; a reply matching none of
            // these branches changes nothing on screen.
            if (var.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                AlertDialog error = new AlertDialog("Error",
                        "Could Not Establish Connection", null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("Invalid Email-Id")) {
                AlertDialog error = new AlertDialog("Error", "Invalid EmailId", null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("Invalid Mobile Number")) {
                AlertDialog error = new AlertDialog("Error",
                        "Invalid Mobile Number", null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("User Exists Different Email")) {
                AlertDialog error = new AlertDialog("Error",
                        "User already exist. Please try with different Email-ID !", null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("User Exists Different Mobile")) {
                AlertDialog error = new AlertDialog("Error",
                        "User already exist. Please try with different Mobile number !",
                        null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("Invalid year of Birth")) {
                AlertDialog error = new AlertDialog("Error",
                        "Invalid Date Of Birth", null, AlertType.ERROR);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
            } else if (var.equalsIgnoreCase("Successfull")) {
                AlertDialog error = new AlertDialog("SUCCESS",
                        "Registration successful Please Login", null, AlertType.INFO);
                error.setTimeout(3000);
                SignUpScreen.getDisplayManager(context).setCurrent(error, new LoginScreen("UWIN-LOGIN",
                        SignUpScreen.getSession(context), SignUpScreen.getAppState(context),
                        SignUpScreen.getNavigator(context), SignUpScreen.getLinkStore(context),
                        SignUpScreen.getMidlet(context), SignUpScreen.getReferrer(context)));
            }
            System.out.println("-----");
        } catch (Exception e) {
            AlertDialog error = new AlertDialog("Error",
                    "Could Not Establish Connection", null, AlertType.ERROR);
            error.setTimeout(3000);
            SignUpScreen.getDisplayManager(context).setCurrent(error, listener);
        }
    }
}
