/*
 * Shows a single coupon and lets the user save it, follow an ad link, go back, exit or log out. A
 * "text/html" coupon shows its text; a "image/png" coupon shows the image followed by a spacer and
 * a Save button. Any other type shows neither. When the link store's title is non-empty, it is
 * parsed as a number, a Go button is built and a timer runs ScrollTask every 30 seconds. Save and
 * logout run on worker threads, which read the form's state through the package-level static
 * accessors at the end.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class CouponForm extends ItemForm implements CommandHandler,ItemListener
{
	private FormButton couponText;

	private DisplayManager displayManager;
	private UWIN_MIDLET midlet;
	
	
	private AppState appState;
	private Session session;
	private Navigator navigator;
	private LinkStore linkStore;
	
	
	private static ActionCommand backCommand;
	private ActionCommand exitCommand;
	private ActionCommand saveCommand;
	private ActionCommand logoutCommand;
	
	private Image couponImage;
	private Item imageItem;
	
	
	/**
	 * JSR-75 system property naming the device's photos directory; getProperty yields null on
	 * devices that don't define it.
	 */
	private String photosDirKey = "fileconn.dir.photos";             // Phone Photos directory key
	private String photosDir; // Phone Photos Directory
	FileConnection fileConnection;
	Date timestamp;
	byte[] imageBytes;
	
	private FormButton saveButton;

	private Thread worker;
	
	private FormButton spacerItem=null;
	private FormButton infoItem=null;

	private FormButton goButton=null;
	
	private Timer refreshTimer;
	private int countdown=0;
	private int urlIndex=0;

	private ActionCommand goCommand;

	private String firstName="";
	private String email="";
	private String tokenId="";
	

	public CouponForm(String name,Session s, AppState d, Navigator n, LinkStore linkStore,
			UWIN_MIDLET midlet,  String strType, String strText,Image image, byte[] bytes) {
		
		super(name,Constants.TITLE_STYLE);
		this.midlet=midlet;
		
		this.couponImage = image;

		displayManager = DisplayManager.create(this.midlet);


    	this.session=s;
        this.appState=d;
        this.navigator=n;
        this.linkStore=linkStore;      
        this.imageBytes=bytes;  
        this.photosDir = System.getProperty(photosDirKey);
    	saveCommand = new ActionCommand("Save", 4, 0);
    
    	
    	spacerItem=new FormButton("","");
    	infoItem=new FormButton("",appState.getInfoText(),0, Constants.INFO_STYLE);
    	
		saveButton=new FormButton("", "Save", 2, Constants.BUTTON_STYLE);
		saveButton.setDefaultCommand(this.saveCommand);
		saveButton.setItemListener(this);
    	
		this.couponText = new FormButton("COUPON TEXT : ",strText,0);
		
		// The literal is the receiver of equals, so a null strType matches neither type and adds
		// no coupon item.
		if("text/html".equals(strType))
			appendItem(this.couponText);
		if ("image/png".equals(strType))
		{
			System.out.println("Enter Into Image Coupon Type");
			this.imageItem = new FormImage(null, this.couponImage, 0, null);
			appendItem(this.imageItem);
			appendItem(spacerItem);
			appendItem(saveButton);
		}

		backCommand = new ActionCommand("BACK", 2, 0);
		exitCommand = new ActionCommand("Exit", 4, 4);
		logoutCommand = new ActionCommand("Logout", 4, 3);
		goCommand=new ActionCommand("Go", 4, 0);
		long totalMemory=Runtime.getRuntime().totalMemory();
		long freeMemory=Runtime.getRuntime().freeMemory();
		System.out.println("Total Memory"+totalMemory);
		System.out.println("Total Memory"+freeMemory);
		// The timer and Go button exist only when the ad count is non-empty; onCommand uses
		// the same test before cancelling.
		if(linkStore.getTitle().length()>0)
		{
			// initRefreshTimer must run before attachItem because it is what creates goButton.
			this.initRefreshTimer();
			
	    	this.attachItem(32,goButton);
			
		}

		this.addCommand(backCommand);
		this.addCommand(exitCommand);
		this.addCommand(logoutCommand);
		
	
		
		this.appendItem(this.infoItem);
	
		
		// Commands from this form go to onCommand; setCurrent makes the form visible, so building
		// a CouponForm is enough to show it.
		this.setListener(this);
		displayManager.setCurrent(this);
		
	}
	
	public void onCommand(ActionCommand cmd, SizeListener f) {
		if (cmd == CouponForm.backCommand) {
			if(linkStore.getTitle().length()>0)
			{
				this.refreshTimer.cancel();
			}
			// Only the constructor is called here; nothing in this method calls setCurrent for the
			// new screen.
			new CouponScreen("Get Coupon",session,appState,navigator, linkStore, this.midlet);
		}
		if(cmd==exitCommand) {
			if(linkStore.getTitle().length()>0)
			{
				this.refreshTimer.cancel();
			}
			try {
			// ExitApp stops the session agent and then calls notifyDestroyed; a state-change
			// exception is only printed.
			this.midlet.ExitApp();
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
		}
		if(cmd==logoutCommand)
		{
			// The stored login values are read on this thread before the logout thread starts, so
			// tokenId is already filled when the thread reads it through getTokenId.
			loadRecordStore();
			runLogout(this);
		}
	}
	
	public void onItemEvent(ActionCommand cmd,Item item)
	{
		if(item==this.saveButton)
 		{
			runSave(this);
 		}
		
		if(item==this.goButton)
 		{
			try
			{
				// The index comes from the ad count and may exceed the URL list.
				String str=linkStore.getLinks().elementAt(this.urlIndex).toString();
				// platformRequest hands the URL to the device; ConnectionNotFoundException means
				// the device can't handle it.
				this.midlet.platformRequest(str);
			}
			catch(ConnectionNotFoundException e){
				System.out.println("URL"+e);
				e.printStackTrace();
			}
			catch(ArrayIndexOutOfBoundsException e){
				System.out.println("URL"+e);
				e.printStackTrace();
			}
 		}
	}
	// To Save Coupon Image in  Album
	public void runSave(CouponForm c)
	{

		// worker holds only the latest thread; starting another save or logout replaces the
		// reference without stopping the earlier thread.
		this.worker = new SaveImageThread(this, c);
		worker.start();
	}
	
	public void runLogout(CouponForm c)
	{
		this.worker = new CouponLogoutThread(this, c);
		worker.start();
	}

	
	/**
	 * Opens three record stores by name. For each store that opened, it keeps the string of the
	 * first record, and an empty store leaves the field at its previous value ("" at first). Any
	 * exception is printed and ends the method, skipping the remaining reads and closes.
	 */
	public void loadRecordStore()
	{
		try
		{
			System.out.println("Enter Into GETRMSDATA");
			RecordHelper helper = new RecordHelper();
			RecordStore rs = helper.openStore("Uahoy Login FirstName");
			RecordStore rs1 = helper.openStore("Uahoy Login Email");
			RecordStore rs2 = helper.openStore("Uahoy Login TokenId");
			if(rs!=null)
			{
				System.out.println("*************");
				Vector records=helper.readAll(rs);
		
				if(records.size()>0)
				{

					System.out.println("Vector Size"+records.size());
					System.out.println("Elements"+records.elementAt(0));
					System.out.println("&&&&&&&&&&&&&&&&7");
					firstName=records.elementAt(0).toString();
					System.out.println("FirstName : "+firstName);
				}

			}
			if(rs1!=null)
			{
				Vector records=helper.readAll(rs1);
				if(records.size()>0)
				{
					email=records.elementAt(0).toString();
					System.out.println("Email : "+email);
				}

			}
			if(rs2!=null)
			{
				Vector records=helper.readAll(rs2);
				if(records.size()>0)
				{
					tokenId=records.elementAt(0).toString();
					System.out.println("TokenId : "+email);
				}

			}
			helper.closeStore(rs);
			helper.closeStore(rs1);
			helper.closeStore(rs2);
		}
		catch(Exception e)
		{
			System.out.println("Exception--"+e);
		}
	}
	
	/**
	 * Both countdown and urlIndex start at the parsed title; for example, a title of "3" gives 3
	 * for each. A non-numeric title throws NumberFormatException out of the constructor.
	 */
	public void initRefreshTimer()
	{
		this.goButton=new FormButton("","",Constants.GO_STYLE);
		this.goButton.setDefaultCommand(this.goCommand);
		this.goButton.setItemListener(this);
		this.countdown = Integer.parseInt(linkStore.getTitle());
		urlIndex=Integer.parseInt(linkStore.getTitle());
		refreshTimer = new Timer();
		// Delay 0 runs ScrollTask at once on the timer's own thread, then every 30000 ms until
		// cancel is called from onCommand.
		refreshTimer.schedule(new ScrollTask(this), 0, 30000);
		
	}

	// Accessors of the form's threads and timer task.
	static String getPhotosDir(CouponForm form) {
		return form.photosDir;
	}

	static DisplayManager getDisplayManager(CouponForm form) {
		return form.displayManager;
	}

	static UWIN_MIDLET getMidlet(CouponForm form) {
		return form.midlet;
	}

	static String getTokenId(CouponForm form) {
		return form.tokenId;
	}

	static Session getSession(CouponForm form) {
		return form.session;
	}

	static AppState getAppState(CouponForm form) {
		return form.appState;
	}

	static Navigator getNavigator(CouponForm form) {
		return form.navigator;
	}

	static LinkStore getLinkStore(CouponForm form) {
		return form.linkStore;
	}

	static Timer getRefreshTimer(CouponForm form) {
		return form.refreshTimer;
	}

	static FormButton getGoButton(CouponForm form) {
		return form.goButton;
	}

	static int getCountdown(CouponForm form) {
		return form.countdown;
	}

	static void setCountdown(CouponForm form, int count) {
		form.countdown = count;
	}

	static void decrementCountdown(CouponForm form) {
		form.countdown--;
	}

	static void setUrlIndex(CouponForm form, int index) {
		form.urlIndex = index;
	}
}
