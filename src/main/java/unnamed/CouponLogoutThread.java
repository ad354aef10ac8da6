/*
 * Logs the user out on its own thread. It sends a "Logout" request carrying owner's token id and
 * marks AppConfig.acceptLogoutStatus. On success it cancels owner's refresh timer when needed and
 * shows a three-second alert followed by a new login screen. On failure or any exception it shows
 * a retry alert and goes back to returnScreen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class CouponLogoutThread extends Thread {
	private final CouponForm owner;
	private final CouponForm returnScreen;
CouponLogoutThread(CouponForm cfrm, CouponForm couponForm) {
	owner = cfrm;
    returnScreen=couponForm;
}

public void run() {	
	try
    {System.out.println("Enter Into MakeTry");
	String RegisterURL;
	RegisterURL="http://user.example/portal/comm.mx?apv=1.1&sid=YOUR_SERVICE_ID&tid="+CouponForm.getTokenId(owner);
	// logs the URL without the session token
	System.out.println("RegisterURL"+RegisterURL.substring(0, RegisterURL.indexOf("&tid=")));
	ServerRequest request = new ServerRequest(CouponForm.getMidlet(owner));
	System.out.println("****");
	String Str=request.request(RegisterURL,CouponForm.getMidlet(owner),"Logout");
	// Set after every request that returns, whether it succeeded or not, but not when the request
	// throws.
	AppConfig.acceptLogoutStatus=true;
   if (Str.equalsIgnoreCase("Success"))
	{    if(CouponForm.getLinkStore(owner).getTitle().length()>0)
	     {
		    // The timer is cancelled only when the link store's title is non-empty; ScrollTask
		    // parses that title as the count it rotates through.
		    CouponForm.getRefreshTimer(owner).cancel();
		}
	        AlertDialog message = new AlertDialog("SUCCESS","Logout Success", null,
				    AlertType.INFO);
	        message.setTimeout(3000);
	        CouponForm.getDisplayManager(owner).setCurrent(message,
	        new LoginScreen("UWIN-LOGIN",CouponForm.getSession(owner),CouponForm.getAppState(owner),CouponForm.getNavigator(owner),CouponForm.getLinkStore(owner),CouponForm.getMidlet(owner),"Logout"));
	}
    else
	{
		AlertDialog message = new AlertDialog("Failure","Please Try Again", null,
				AlertType.INFO);
		message.setTimeout(3000);
		CouponForm.getDisplayManager(owner).setCurrent(message,returnScreen);
	}
	System.out.println("-----");
   }
	
	catch(Exception exp)
	{
		AlertDialog message = new AlertDialog("Failure","Please Try Again", null,
				AlertType.INFO);
		message.setTimeout(3000);
		CouponForm.getDisplayManager(owner).setCurrent(message,returnScreen);
	}		
   }  }
