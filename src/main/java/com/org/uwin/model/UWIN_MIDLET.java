package com.org.uwin.model;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AdLoader;
import unnamed.AppState;
import unnamed.DisplayManager;
import unnamed.Navigator;
import unnamed.Session;
import unnamed.SessionAgent;
import unnamed.LinkStore;

/**
 * Entry point: each startApp call creates a display, starts the session agent and builds fresh
 * model objects before starting the ad loader thread.
 */
public class UWIN_MIDLET extends MIDlet{
	

	private Session session;
	private AppState dataStore;
	private Navigator navigator;
	private LinkStore settings;
	private DisplayManager display;
	
	private String addUrl;
	
	private Thread thread;

	public void startApp(){
		
		display = DisplayManager.create(this);
		SessionAgent.start2(this, "YOUR_API_KEY");
		
		session = new Session();
		dataStore = new AppState();
		navigator = new Navigator();
		settings = new LinkStore();
		
		// Called last so the ad loader thread starts only after the display and model objects
		// above are assigned.
		makeConnectionAdds(this);
	}
	
	public void pauseApp() {
		SessionAgent.stop();
	}
	
	/**
	 * Stops the session agent the same way pauseApp does; the unconditional flag is ignored.
	 */
	public void destroyApp(boolean unconditional) {
		SessionAgent.stop();
		
	}
	
	
	/**
	 * Ends the MIDlet: the session agent is stopped as at destroy, then the host is told.
	 */
	public void ExitApp() throws MIDletStateChangeException
	{
	   destroyApp(true);
	   notifyDestroyed();
	}
	
	// Accessors the ad loader thread uses: the ad request's URL, the ads, and the shared model.
	public static String _access$002(UWIN_MIDLET midlet, String url) {
		return midlet.addUrl = url;
	}

	public static String _access$000(UWIN_MIDLET midlet) {
		return midlet.addUrl;
	}

	public static LinkStore _access$102(UWIN_MIDLET midlet, LinkStore ads) {
		return midlet.settings = ads;
	}

	public static LinkStore _access$100(UWIN_MIDLET midlet) {
		return midlet.settings;
	}

	public static Session _access$200(UWIN_MIDLET midlet) {
		return midlet.session;
	}

	public static AppState _access$300(UWIN_MIDLET midlet) {
		return midlet.dataStore;
	}

	public static Navigator _access$400(UWIN_MIDLET midlet) {
		return midlet.navigator;
	}

	public void makeConnectionAdds(UWIN_MIDLET uwin)
	{
		thread = new AdLoader(this,uwin); 
		thread.start();
	}

}
