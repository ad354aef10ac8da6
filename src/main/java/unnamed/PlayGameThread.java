/*
 * Background thread that loads a quiz for the rules screen. The URL carries the encoded user id,
 * level 1 and the flavor and circle from AppConfig, and is stored on the screen through
 * RulesScreen's static accessors before the request. On "Success" it cancels the screen's timer if
 * the link title is non-empty, saves the game response and constructs a PlayScreen with the
 * screen's session, state, navigator, link store and midlet. On the connection-error reply or any
 * exception it shows an error alert for 1000 ms and returns to returnScreen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class PlayGameThread extends Thread {
	private final RulesScreen returnScreen;
	private final RulesScreen owner;
	PlayGameThread(RulesScreen owner, RulesScreen returnScreen){
		
		this.owner = owner;
		this.returnScreen = returnScreen;
	}
	public void run() {
		 try
	        {
			    
	        	System.out.println("Enter Into MakeTry");
	        	RulesScreen.setUrl(owner,"http://quiz.example/app/getquiz?uid="+ServerRequest.encode(RulesScreen.getUserId(owner))+"&level="+
                    1+"&flavor="+AppConfig.flavor+"&circle="+AppConfig.circle);
	        	ServerRequest httpClient   = new ServerRequest(RulesScreen.getMidlet(owner));
	        	System.out.println("****");
				// The URL is read back from the screen, so the request uses the value stored just
				// above.
				String result = httpClient.request(RulesScreen.getUrl(owner),RulesScreen.getMidlet(owner), "Play Game");	
				
				if(result.equalsIgnoreCase("Please Check Ur PacketData Connection"))
				{
					AlertDialog alert = new AlertDialog("Error","Please Check Ur PacketData Connection",
							 null, AlertType.ERROR);	
								alert.setTimeout(1000);
							    RulesScreen.getDisplayManager(owner).setCurrent(alert, returnScreen);
				}
				else if(result.equalsIgnoreCase("Success"))
				{
					if(RulesScreen.getLinkStore(owner).getTitle().length() > 0 )
		             {
						RulesScreen.getTimer(owner).cancel();
		             }
					RulesScreen.setGameResponse(owner, httpClient.getGameResponse());
					new PlayScreen("Play", RulesScreen.getSession(owner), RulesScreen.getAppState(owner), RulesScreen.getNavigator(owner), 
						 	 		 RulesScreen.getLinkStore(owner), RulesScreen.getMidlet(owner));
				}

	        }
	        
	        catch(Exception e)
	        {
	        	// an unreadable reply fails as an unreachable server does
				AlertDialog alert = new AlertDialog("Error","Please Check Ur PacketData Connection",
						 null, AlertType.ERROR);
				alert.setTimeout(1000);
			    RulesScreen.getDisplayManager(owner).setCurrent(alert, returnScreen);
	        }
		
	}

}
