/*
 * Runs a logout request on its own thread. It sends the owner's token through ServerRequest, then
 * switches the owner's display. On success it shows a LoginScreen built from the owner's shared
 * state; otherwise it returns to the given return screen. Any exception ends on the same failure
 * alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class LogoutThread extends Thread {
	private final HomeScreen returnScreen;
	private final HomeScreen owner;
	LogoutThread(HomeScreen owner, HomeScreen returnScreen){
		
		this.owner = owner;
		this.returnScreen = returnScreen;
	}
	public void run() {
		 try
	        {
	        	System.out.println("Enter Into MakeTry");
	           
	           String url = "http://accounts.example/service/comm.mx?apv=1.1&sid=ulot&tid="+owner.tokenId;
	           // the URL carries the token, so it is not logged
	           System.out.println("RegisterURL");
				 ServerRequest httpClient   = new ServerRequest(owner.midlet);
	        	System.out.println("****");
				String result = httpClient.request(url,owner.midlet, "Logout");	
				// Arms the flag that LogoutXmlParser must see before it records a logout status.
				AppConfig.acceptLogoutStatus = true;
				// Compared case-insensitively; a null result throws here, and the catch shows the
				// failure alert.
				if(result.equalsIgnoreCase("Success"))
				{
					if(owner.linkStore.getTitle().length() > 0 )
		             {
		               // A non-empty link store title leads to cancelling the owner's timer before
		               // leaving the screen.
		               owner.timer.cancel();
		             }
					AlertDialog alert = new AlertDialog("SUCCESS","Logout Success",
							 null, AlertType.INFO);	
						alert.setTimeout(3000);
					 owner.display.setCurrent(alert, new LoginScreen("UWIN-LOGIN", owner.sessionData,
								owner.appState, owner.configStore, owner.linkStore,
								owner.midlet,"Logout"));
				}
				else 
				{
					AlertDialog alert = new AlertDialog("Failure","Please Try Again",
							 null, AlertType.INFO);	
						alert.setTimeout(3000);
					owner.display.setCurrent(alert, returnScreen);
				}
				System.out.println("-----");
	         
	        }
	        
	        catch(Exception e)
	        {
				AlertDialog alert = new AlertDialog("Failure","Please Try Again",
						 null, AlertType.INFO);
				alert.setTimeout(3000);
				owner.display.setCurrent(alert, returnScreen);
	        }
		
	}

}
