/*
 * Background thread that fetches circle and flavor data for the owner's stored email. It builds a
 * URL from the encoded email, stores it in owner.flavorUrl and requests it through ServerRequest.
 * On "Success" it cancels the owner's timer if there is one, saves the circle response as the
 * owner's sessionData and constructs a GamesScreen. On the connection-error reply or any exception
 * it shows an error alert for 1000 ms and then returns to returnScreen. Any other reply leaves the
 * display unchanged.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class FlavorThread extends Thread {
	private final HomeScreen returnScreen;
	private final HomeScreen owner;
	FlavorThread(HomeScreen owner, HomeScreen returnScreen){
		
		this.owner = owner;
		this.returnScreen = returnScreen;
	}
	public void run() {
		 try
	        {
	        	System.out.println("Enter Into MakeTry");
	        	
	           owner.flavorUrl   = "http://quiz.example/app/wscircleflavor?uid="+ServerRequest.encode(owner.email);
	        	
				 ServerRequest httpClient   = new ServerRequest(owner.midlet);
	        	System.out.println("****");
				String result = httpClient.request(owner.flavorUrl,owner.midlet, "FlavorCircle");	
				       httpClient.getCircleResponse();
				if(result.equalsIgnoreCase("Please Check Ur PacketData Connection"))
				{
					AlertDialog alert = new AlertDialog("Error","Could Not Establish Connection",
							 null, AlertType.ERROR);	
								alert.setTimeout(1000);
								owner.display.setCurrent(alert, returnScreen);
				}
				
				else if(result.equalsIgnoreCase("Success"))
				{
					// timer is set only when the link store has a title, so the null check guards
					// screens without a rotating link.
					if(owner.timer != null)
					{
					 owner.timer.cancel();
					}
					owner.sessionData = httpClient.getCircleResponse();
					new GamesScreen("Games",  owner.sessionData, owner.appState,
							owner.configStore, owner.linkStore, owner.midlet);
				}
				
	         
	        }
	        
	        catch(Exception e)
	        {
	        	// an unreadable reply fails as an unreachable server does
				AlertDialog alert = new AlertDialog("Error","Could Not Establish Connection",
						 null, AlertType.ERROR);
				alert.setTimeout(1000);
				owner.display.setCurrent(alert, returnScreen);
	        }
		
	}

}
