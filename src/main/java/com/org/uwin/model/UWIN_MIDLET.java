/*
 * Sets up the app's shared objects when the MIDlet starts, then loads ads on a background thread.
 * startApp creates the display manager, starts the session agent, and builds the session, app
 * state, navigator and link store. It then starts an AdLoader thread. The static accessors let
 * that thread and other code read these objects and replace the ad URL and link store. Pause and
 * destroy both stop the session agent. ExitApp runs destroy and then tells the host the MIDlet has
 * ended.
 */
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

public class UWIN_MIDLET extends MIDlet{
	

	private Session session;
	private AppState appState;
	private Navigator navigator;
	private LinkStore linkStore;
	private DisplayManager display;
	
	private String adUrl;
	
	private Thread thread;

	/**
	 * The MIDP lifecycle calls startApp again when a paused MIDlet resumes, so each call builds a
	 * new set of shared objects and starts another ad loader.
	 */
	public void startApp(){
		
		display = DisplayManager.create(this);
		SessionAgent.start(this, "YOUR_API_KEY");
		
		session = new Session();
		appState = new AppState();
		navigator = new Navigator();
		linkStore = new LinkStore();
		
		// The loader is started only after the four objects above are created, so the getters it
		// can reach return them instead of null.
		makeConnectionAdds(this);
	}
	
	public void pauseApp() {
		SessionAgent.stop();
	}
	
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
	public static void setAdUrl(UWIN_MIDLET midlet, String url) {
		midlet.adUrl = url;
	}

	public static String getAdUrl(UWIN_MIDLET midlet) {
		return midlet.adUrl;
	}

	public static void setLinkStore(UWIN_MIDLET midlet, LinkStore ads) {
		midlet.linkStore = ads;
	}

	public static LinkStore getLinkStore(UWIN_MIDLET midlet) {
		return midlet.linkStore;
	}

	public static Session getSession(UWIN_MIDLET midlet) {
		return midlet.session;
	}

	public static AppState getAppState(UWIN_MIDLET midlet) {
		return midlet.appState;
	}

	public static Navigator getNavigator(UWIN_MIDLET midlet) {
		return midlet.navigator;
	}

	/**
	 * The parameter and this are both handed to the loader; startApp passes the MIDlet itself for
	 * both.
	 */
	public void makeConnectionAdds(UWIN_MIDLET uwin)
	{
		thread = new AdLoader(this,uwin); 
		thread.start();
	}

}
