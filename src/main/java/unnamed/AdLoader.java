/*
 * Fetches ads on its own thread, then opens the "Menu" home screen. It sets the ad URL on owner,
 * sends an "adds" request through ServerRequest and stores the parsed link store back on owner. It
 * then builds HomeScreen from owner's session, app state, navigator and link store; midlet is the
 * one passed to the request and to the screen.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

public class AdLoader extends Thread {

	private final UWIN_MIDLET owner;
	private final UWIN_MIDLET midlet;
	
	public AdLoader(UWIN_MIDLET umid, UWIN_MIDLET editedMidlet ) {
		owner = umid;
		midlet = editedMidlet;
	}
	
	public void run() {
		   
		  try
		 {  
			 UWIN_MIDLET.setAdUrl(owner,"http://ads.example/uad/renderAd?adCategory=0&adType=2&adFormat=0&adMaccountCode=YOUR_ACCOUNT_CODE&adApiVersion=1") ; 
			 ServerRequest request = new ServerRequest(midlet);
			 String Str=request.request(UWIN_MIDLET.getAdUrl(owner),midlet,"adds");
		    // Stored before the result is checked. On success the home screen gets the parsed ads;
		    // if the request failed before parsing, it gets the LinkStore that ServerRequest
		    // created at construction.
		    UWIN_MIDLET.setLinkStore(owner,request.getAddsResult());
			 if(Str.equalsIgnoreCase("Success"))
			  {					
				 new HomeScreen("Menu",UWIN_MIDLET.getSession(owner),UWIN_MIDLET.getAppState(owner),UWIN_MIDLET.getNavigator(owner),UWIN_MIDLET.getLinkStore(owner),midlet);					
		       }
			 else
			  {
			  new HomeScreen("Menu",UWIN_MIDLET.getSession(owner),UWIN_MIDLET.getAppState(owner),UWIN_MIDLET.getNavigator(owner),UWIN_MIDLET.getLinkStore(owner),midlet);		
			 }					
		 }
		  catch(Exception e)
		{
			 // an unreadable reply: the menu opens without ads, as when the ads cannot be reached
			 new HomeScreen("Menu",UWIN_MIDLET.getSession(owner),UWIN_MIDLET.getAppState(owner),UWIN_MIDLET.getNavigator(owner),UWIN_MIDLET.getLinkStore(owner),midlet);
		}
	}
	
}
