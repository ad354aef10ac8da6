package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Shows a received coupon as text or image with Save, Back, Exit and Logout commands; an optional
 * Go button is refreshed by a timer.
 */
public class CouponForm extends BaseForm implements ActionListener,ItemListener
{
	private Form couponText;

	private DisplayManager displayManager;
	private UWIN_MIDLET midlet;
	
	
	private DataStore dataStore;
	private Session session;
	private Navigator navigator;
	private Settings settings;
	
	
	private static Command2 backCommand;
	private Command2 exitCommand;
	private Command2 saveCommand;
	private Command2 logoutCommand;
	
	private Image couponImage;
	private Item imageItem;
	
	
	private String photosDirKey = "fileconn.dir.photos";             // Phone Photos directory key
	private String photosDir; // Phone Photos Directory
	FileConnection fileConnection;
	Date timestamp;
	byte[] imageBytes;
	
	private Form saveButton;

	private Thread worker;
	
	private Form spacerItem=null;
	private Form infoItem=null;

	private Form goButton=null;
	
	private Timer refreshTimer;
	private int retryCount=0;
	private int selectedIndex=0;

	private Command2 goCommand;

	private String firstName="";
	private String email="";
	private String tokenId="";
	

	public CouponForm(String name,Session s, DataStore d, Navigator n, Settings settings,
			UWIN_MIDLET midlet,  String strType, String strText,Image image, byte[] bytes) {
		
		super(name,Constants.TITLE_STYLE);
		this.midlet=midlet;
		
		this.couponImage = image;

		// create is static, so it is called through the null field.
		displayManager = displayManager.create(this.midlet);
		this.displayManager=displayManager;


    	this.session=s;
        this.dataStore=d;
        this.navigator=n;
        this.settings=settings;      
        this.imageBytes=bytes;  
        this.photosDir = System.getProperty(photosDirKey);
    	saveCommand = new Command2("Save", 4, 0);
    
    	
    	spacerItem=new Form("","");
    	infoItem=new Form("",dataStore.getInfoText(),0, Constants.INFO_STYLE);
    	
		saveButton=new Form("", "Save", 2, Constants.BUTTON_STYLE);
		saveButton.setDefaultCommand(this.saveCommand);
		saveButton.setItemListener(this);
    	
		this.couponText = new Form("COUPON TEXT : ",strText,0);
		
		// Uses == on strings, so these branches match only when the same String instance is passed
		// in; equal text built elsewhere shows neither item.
		if(strType == "text/html")
			append(this.couponText);
		if (strType == "image/png")
		{
			System.out.println("Enter Into Image Coupon Type");
			this.imageItem = new ImageItem(null, this.couponImage, 0, null);
			append(this.imageItem);
			append(spacerItem);
			append(saveButton);
		}

		backCommand = new Command2("BACK", 2, 0);
		exitCommand = new Command2("Exit", 4, 4);
		logoutCommand = new Command2("Logout", 4, 3);
		goCommand=new Command2("Go", 4, 0);
		long totalMemory=Runtime.getRuntime().totalMemory();
		long freeMemory=Runtime.getRuntime().freeMemory();
		System.out.println("Total Memory"+totalMemory);
		System.out.println("Total Memory"+freeMemory);
		// The timer and Go button exist only when the retries setting is non-empty; onCommand uses
		// the same test before cancelling.
		if(settings.getRetries().length()>0)
		{
			this.initRefreshTimer();
			
	    	this.addKeyItem(32,goButton);
			
		}

		this.addCommand(backCommand);
		this.addCommand(exitCommand);
		this.addCommand(logoutCommand);
		
	
		
		this.append(this.infoItem);
	
		
		this.setCommandListener(this);
		displayManager.setSizeListener(this);
		
	}
	
	public void onCommand(Command2 cmd, SizeListener f) {
		// The timer is cancelled before leaving, because it would otherwise keep firing for a form
		// that is no longer shown.
		if (cmd == CouponForm.backCommand) {
			if(settings.getRetries().length()>0)
			{
				this.refreshTimer.cancel();
			}
			new GetCouponForm("Get Coupon",session,dataStore,navigator, settings, this.midlet);
		}
		if(cmd==exitCommand) {
			this.midlet.ExitApp();
		}
		if(cmd==logoutCommand)
		{
			// The stored login fields are read before the logout thread starts, since that thread
			// runs with this form.
			loadRecordStore();
			runLogout(this);
		}
	}
	
	public void onItemEvent(Command2 cmd,Item item)
	{
		if(item==this.saveButton)
 		{
			runSave(this);
 		}
		
		if(item==this.goButton)
 		{
			try
			{
				// The index comes from the retries setting and may exceed the URL list.
				String str=settings.getUrls().elementAt(this.selectedIndex).toString();
				this.midlet.platformRequest(str);
			}
			catch(ConnectionNotFoundException e){
				System.out.println("URL"+e);
				e.printStackTrace();
			}
 		}
	}
	// To Save Coupon Image in  Album
	public void runSave(CouponForm c)
	{

		this.worker = new SaveImageThread(this, c);
		worker.start();
	}
	
	public void runLogout(CouponForm c)
	{
		this.worker = new LogoutThread2(this, c);
		worker.start();
	}

	
	public void loadRecordStore()
	{
		try
		{
			System.out.println("Enter Into GETRMSDATA");
			// Each store is read for its first record only, and an empty store leaves the field
			// empty. A failure leaves the fields unchanged.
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
	
	public void initRefreshTimer()
	{
		this.goButton=new Form("","",Constants.GO_STYLE);
		this.goButton.setDefaultCommand(this.goCommand);
		this.goButton.setItemListener(this);
		this.retryCount = Integer.parseInt(settings.getRetries());
		// Both values are parsed from the same setting; a non-numeric value throws
		// NumberFormatException out of the constructor.
		selectedIndex=Integer.parseInt(settings.getRetries());
		refreshTimer = new Timer();
		// Runs at once and then every 30 seconds on the timer's own thread.
		refreshTimer.schedule(new ScrollTask(this), 0, 30000);
		
	}
}
