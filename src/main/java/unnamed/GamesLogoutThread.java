/*
 * Sends a logout request for the games screen's token on its own thread, then shows a three-second
 * alert. Success leads to a new login screen; a failure status or any exception returns to the
 * fallback screen. The screen's private state is read through GamesScreen's static accessors.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class GamesLogoutThread extends Thread {

    private final GamesScreen fallback;
    private final GamesScreen context;

    GamesLogoutThread( final GamesScreen value, final GamesScreen fallback )
    {
        this.context = value;
        this.fallback = fallback;
    }
    
    public void run() {
      try {
        System.out.println("Enter Into MakeTry");
        String URL = "http://user.portal.example/portal/comm.mx?apv=1.1&sid=ulot&tid=" + GamesScreen.tokenId(context);
        System.out.println("RegisterURL" + URL);
        ServerRequest request = new ServerRequest(GamesScreen.midlet(context));
        System.out.println("****");
        String status = request.request(URL, GamesScreen.midlet(context), "Logout");
        // Set before the status is checked, so it is true after any reply, successful or not.
        AppConfig.acceptLogoutStatus = true;
        // The comparison ignores case. A null status throws here, and the catch below then shows
        // the failure alert.
        if (status.equalsIgnoreCase("Success")) 
        {
        	// A banner timer runs only when the link store's title is non-empty, so only then is
        	// there one to cancel.
        	if (GamesScreen.linkStore(context).getTitle().length() > 0) 
        	{
        		GamesScreen.bannerTimer(context).cancel();
        		
        	}
        	AlertDialog confirm2 = new AlertDialog("SUCCESS", "Logout Success", null, AlertType.INFO);
            confirm2.setTimeout(3000);
            GamesScreen.displayManager(context).setCurrent(confirm2,new LoginScreen("UWIN-LOGIN", GamesScreen.session(context), GamesScreen.appState(context), GamesScreen.navigator(context), GamesScreen.linkStore(context), GamesScreen.midlet(context),"Logout"));
        }
        else 
        {
        	AlertDialog confirm1 = new AlertDialog("Failure", "Please Try Again", null, AlertType.INFO);
            confirm1.setTimeout(3000);
            GamesScreen.displayManager(context).setCurrent(confirm1, fallback);
        }
        System.out.println("-----");
      } catch (Exception e) {
      	AlertDialog confirm1 = new AlertDialog("Failure", "Please Try Again", null, AlertType.INFO);
        confirm1.setTimeout(3000);
        GamesScreen.displayManager(context).setCurrent(confirm1, fallback);
      }
    }
  }
