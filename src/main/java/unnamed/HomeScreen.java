/*
 * Home menu screen. The constructor builds a form with the logo and a greeting and a form with the
 * View Game, Rules, About Us and Quit buttons. When the link store has a title it adds a rotating
 * "Go" link button. It adds a Logout command when a first name is stored, and finally makes itself
 * the current display. Button presses arrive in onItemEvent and the Logout command arrives in
 * onCommand. A Timer running HomeTimerTask every 30 seconds moves countdown and urlIndex through
 * the link labels, and the Go button opens the link at urlIndex.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class HomeScreen  extends ItemForm implements CommandHandler, ItemListener{
	
	private FormButton viewGameItem;
	private FormButton rulesItem;
	private FormButton quitItem;
	private FormButton aboutItem = null;
    DisplayManager display;

	UWIN_MIDLET midlet;
	private Form mainForm = null;
	private Form buttonForm = null;
	private FormButton greetingItem = null;
	private FormButton spacerItem = null;
	private Image logoImage = null;
	private FormImage logoItem = null;
	String email;
	private String firstName = "";
	String tokenId = "";

	private ActionCommand viewGameCommand;
	private ActionCommand rulesCommand;
	private ActionCommand quitCommand;
	private ActionCommand aboutCommand;
	private ActionCommand logoutCommand;
	Session sessionData;
	AppState appState;
	Navigator configStore;
	LinkStore linkStore;
	private ImageScaler	layoutBuilder;
	private int logoWidth;
	private int logoHeight;
	private ActionCommand backCommand;
	private Thread workerThread;
	String flavorUrl;
	FormButton	goItem = null;
	Timer timer;
	/**
	 * countdown and urlIndex are written by the timer thread in HomeTimerTask and read by
	 * onItemEvent on a press of the Go button.
	 */
	int countdown = 0;
	int urlIndex = 0;
	private ActionCommand goCommand;

	public HomeScreen(String title, Session sessionData, AppState appState,
			Navigator configStore, LinkStore linkStore, UWIN_MIDLET midlet)
	{
		super(title, Constants.SCREEN_STYLE);
		 
		// inflate all stateful objects
		this.midlet = midlet;
		this.sessionData = sessionData;
		this.appState = appState;
		this.configStore = configStore;
		this.linkStore = linkStore;
		this.display = DisplayManager.create(midlet);
		this.backCommand = new ActionCommand("Back",Command.BACK, 0);
		this.viewGameCommand = new ActionCommand("ViewGame",Command.OK, 1);
		this.rulesCommand = new ActionCommand("Rules",Command.OK, 1);
		this.quitCommand = new ActionCommand("Quit",Command.OK, 1);
		this.logoutCommand = new ActionCommand("Logout",Command.OK, 3);
		this.aboutCommand = new ActionCommand("AboutUs",Command.OK, 0);
		viewGameItem = new FormButton("", "View Game",1, Constants.BUTTON_STYLE);
		viewGameItem.setDefaultCommand(viewGameCommand);
		viewGameItem.setItemListener(this);
		rulesItem = new FormButton("", "Rules",1,	Constants.BUTTON_STYLE);
		rulesItem.setDefaultCommand(rulesCommand);
		rulesItem.setItemListener(this);
		aboutItem = new FormButton("", "AboutUs",1,	Constants.BUTTON_STYLE);
		aboutItem.setDefaultCommand(aboutCommand);
		aboutItem.setItemListener(this);
		quitItem = new FormButton("", "Quit", 1, Constants.BUTTON_STYLE);
		quitItem.setDefaultCommand(quitCommand);
		quitItem.setItemListener(this);
		// create all forms
		mainForm = new Form(null, Constants.MAIN_FORM_STYLE);
		buttonForm = new Form(null, Constants.BUTTON_FORM_STYLE);
		
		try
		{
			this.logoImage = Image.createImage("/U_logo_32.png");
				System.out.println("Screen Height" +getScreenHeight());
				System.out.println("Screen Width" +getScreenWidth());
			// No command has been added yet, so getScreenHeight returns the full screen height
			// here. For example, a 240x320 screen gives a 108x48 logo. If the image fails to load,
			// both sizes stay 0 and the scaling error is caught below.
			logoWidth = (int)(getScreenWidth()*0.45);
			logoHeight = (int)(getScreenHeight()*0.15);
		}
		catch(IOException e)
		{
			System.out.println("Exception In Loading Image"+e);
			e.printStackTrace();

		}
		
		try
		{
			layoutBuilder = new ImageScaler();
			logoItem = layoutBuilder.createScaledItem(logoWidth, logoHeight,logoImage);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		
			 	
		// This must run before the greeting is built, because it fills firstName. An empty name
		// gives "Hi Guest".
		loadStoredData();
		System.out.println("After RMS");
		if(firstName.length() > 0)
		{System.out.println(">0");

			greetingItem = new FormButton("", "Hi " + firstName, 0,	Constants.GREETING_STYLE );
		}
		else
		{ System.out.println("Else");
		  greetingItem = new FormButton("", "Hi Guest", 0, Constants.GREETING_STYLE);
		}
		System.out.println("After NameStringItem");
		
		mainForm.addItem(logoItem);
		mainForm.addItem(greetingItem  );
		mainForm.setLayout(0);
		
		// The one spacerItem object is appended three times, between each pair of buttons.
		spacerItem = new FormButton("", "",  Constants.SPACER_STYLE);
		
		buttonForm.addItem(viewGameItem);
		buttonForm.addItem(spacerItem);
		buttonForm.addItem(rulesItem);
		buttonForm.addItem(spacerItem);
		buttonForm.addItem(aboutItem);
		buttonForm.addItem(spacerItem);
		buttonForm.addItem(quitItem);
		
		goCommand = new ActionCommand("Go",Command.OK, 0);
		
		long max = Runtime.getRuntime().totalMemory();

    	long free = Runtime.getRuntime().freeMemory();
    	System.out.println("Total Memory"+max);
    	System.out.println("Total Memory"+free);
    	// A non-empty title turns on the rotating link. startTimer must run before attachItem
    	// because it creates goItem.
    	if(linkStore.getTitle().length() > 0)
    	{
    		startTimer();
    		attachItem(32,goItem);
    	}
    	System.out.println("After Adds");
    	// firstName is read again here, and it decides whether the Logout command is offered.
    	loadStoredData();
    	System.out.println("Before Logout");
    	if(firstName.length() > 0)
    	{
    		addCommand(logoutCommand);
    	}
    	System.out.println("After Logout");
		appendItem(mainForm);
		attachItem(2, buttonForm);
			setListener(this);
			// Constructing a HomeScreen is enough to show it, because the constructor makes it
			// current.
			display.setCurrent(this);
	  }
	
	/**
	 * Only the Logout command is handled; every other command is ignored.
	 */
	public void onCommand(ActionCommand command, SizeListener source){
		if(command == logoutCommand)
		{
			 startLogoutThread(this);
		}		
	}
	public void onItemEvent(ActionCommand command, Item item){
		
		if(item == viewGameItem)
		{
			// The timer exists only when the link title is non-empty, so each branch uses the same
			// test before cancelling it.
			if(linkStore.getTitle().length() > 0 )
	             {
					 timer.cancel();
	             }
			 loadStoredData();
			 startFlavorThread(this);
		}
		else if(item == rulesItem)
		{
			 if(linkStore.getTitle().length() > 0 )
             {
				 timer.cancel();
             }
			new RulesScreen("Rules", sessionData, appState,
					configStore, linkStore, midlet,"rules");
		}
		else if(item == quitItem)
		{
			try 
			{
				 if(linkStore.getTitle().length() > 0 )
	             {
					 timer.cancel();
	             }
			    this.midlet.ExitApp();	
			}
			catch(MIDletStateChangeException e)
			{
              e.printStackTrace();
			}
		}
		 else if(item ==aboutItem)
		 {
			 if(linkStore.getTitle().length() > 0 )
             {
				 timer.cancel();
             }
			TextLoader	textloader = new TextLoader();
             String st = textloader.load("/about.txt");
             System.out.println("*******"+st);
            String versions = "What's New";
			new AboutScreen("About Us", sessionData, appState,
					configStore, linkStore, midlet, st);
		   
		 }
		 // goItem is null when there is no link title, so this test cannot match any item in that
		 // case.
		 if(item == goItem)
		 {
			 try
			  {
				  // urlIndex is the value last set by the timer. For example, with title "3" the
				  // first tick sets it to 2. An out-of-range index is caught and printed.
				  String url = linkStore.getLinks().elementAt(urlIndex).toString();
				 this.midlet.platformRequest(url);
			  }
			  catch(ConnectionNotFoundException e)
		      {
				  System.out.println("URL"+e);
				e.printStackTrace();
		      }
			  catch(ArrayIndexOutOfBoundsException e)
		      {
				  System.out.println("URL"+e);
				e.printStackTrace();
		      }
		 }
		}
	
	public void startFlavorThread(HomeScreen owner) {
		// The screen passed in becomes the thread's returnScreen for error alerts. workerThread is
		// replaced on every call.
		this.workerThread = new FlavorThread(this,owner);
		this.workerThread.start();	
	}
	public void startLogoutThread(HomeScreen owner) {
		this.workerThread = new LogoutThread(this,owner);
		this.workerThread.start();	
	}
     /**
      * Reads the first record of the first-name, email and token stores into firstName, email and
      * tokenId. A missing or empty store leaves its field as it was. Any exception is printed and
      * swallowed, so fields read before the failure stay set.
      */
     public void loadStoredData()
 	{
 	    try
 		{
 	    	System.out.println("Enter Into GETRMSDATA");
 	    	RecordHelper rmsStore = new RecordHelper(); 
 	    	RecordStore rsTokenId = rmsStore.openStore("Uahoy Login TokenId");
 	    	RecordStore rsFname = rmsStore.openStore("Uahoy Login FirstName");
 	    	RecordStore rsLname = rmsStore.openStore("Uahoy Login Email");
 	    	if(rsFname != null)
	    	{
	    		System.out.println("*************");
	    		Vector fnameTemp = rmsStore.readAll(rsFname);
	    		if(fnameTemp.size() > 0){
	    			System.out.println("Vector Size"+fnameTemp.size());
	    			System.out.println("Elements"+fnameTemp.elementAt(0));

	    			System.out.println("&&&&&&&&&&&&&&&&7");
	    		firstName = (String)fnameTemp.elementAt(0).toString();
	    		System.out.println("FirstName : "+firstName);
	    		}
	    	}
	    	if(rsLname != null)
	    	{
	    		Vector lnameTemp = rmsStore.readAll(rsLname);
	    		if(lnameTemp.size() > 0)
	    		{
	    			email = (String)lnameTemp.elementAt(0).toString();
	    		System.out.println("Email : "+email);
	    		}
	    	}
	    	if(rsTokenId != null)
	    	{
	    		Vector tokenTemp = rmsStore.readAll(rsTokenId);
	    		if(tokenTemp.size() > 0)
	    		{
	    			tokenId = (String)tokenTemp.elementAt(0).toString();
	    		// the token itself is kept out of the log
	    		System.out.println("TokenId : <hidden>");
	    		}
	    	}
	    	
	    		rmsStore.closeStore(rsFname);

	    		rmsStore.closeStore(rsLname);
	    		rmsStore.closeStore(rsTokenId);

 		} catch (Exception e)
 		{
 			System.out.println("Exception--"+e);
 		}
 		
 	}
     public void startTimer()
     {
    	 goItem = new FormButton("", "", Constants.GO_BUTTON_STYLE);
    	 goItem.setDefaultCommand(goCommand);
    	 goItem.setItemListener(this);
    	 // The link title must parse as an integer, or NumberFormatException leaves the
    	 // constructor. Both counters start at that value.
    	 countdown = Integer.parseInt(linkStore.getTitle());	
    	 urlIndex = Integer.parseInt(linkStore.getTitle());

        timer = new Timer();
        // The first tick runs at once and then every 30000 ms, so the label is set as soon as the
        // screen appears.
        timer.schedule(new HomeTimerTask(this),0,30*1000);
     }
}
