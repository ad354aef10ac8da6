package com.org.uwin.model;

import javax.microedition.midlet.MIDlet;

import unnamed.AdLoader;
import unnamed.DataStore;
import unnamed.DisplayManager;
import unnamed.Navigator;
import unnamed.Session;
import unnamed.SessionAgent;
import unnamed.Settings;

/**
 * Entry point: each startApp call creates a display, starts the session agent and builds fresh
 * model objects before starting the ad loader thread.
 */
public class UWIN_MIDLET extends MIDlet{
	

	private Session session;
	private DataStore dataStore;
	private Navigator navigator;
	private Settings settings;
	private DisplayManager display;
	
	private String addUrl;
	
	private Thread thread;

	public void startApp(){
		
		display = DisplayManager.create(this);
		SessionAgent.start2(this, "YOUR_API_KEY");
		
		session = new Session();
		dataStore = new DataStore();
		navigator = new Navigator();
		settings = new Settings();
		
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
	
	
	public void ExitApp() 
	{
	   notifyDestroyed();
	}
	
	public void makeConnectionAdds(UWIN_MIDLET uwin)
	{
		thread = new AdLoader(this,uwin); 
		thread.start();
	}

}
