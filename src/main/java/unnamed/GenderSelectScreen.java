/*
 * Lets the user pick a gender during sign-up and then opens the sign-up screen. The constructor
 * shows the form at once. Picking an entry stores the chosen gender in AppConfig.selectedGender
 * and builds a new SignUpScreen, passing on the session, app state, navigator, link store, midlet
 * and referrer.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

public class GenderSelectScreen extends ItemForm implements CommandHandler,ItemSelectionListener {
	
   private UWIN_MIDLET midlet;
   private AppState gameResponse;
   private Session circleResponse;
   private Navigator authResponse;
   private LinkStore addsResponse;
   private String referrer="";
   private DisplayManager displayManager;
   private String[] genders = {"Male", "Female"};
   private AnswerList genderPicker;
   private ActionCommand backButton;

  public GenderSelectScreen(String labeltext, Session circleResponse,AppState gameResponse, Navigator nav,
			LinkStore settings, UWIN_MIDLET umid,String rid) {
		super(labeltext, Constants.FORM_STYLE);
		midlet = umid;
		displayManager = DisplayManager.getInstance(midlet);
		this.circleResponse=circleResponse;
		this.gameResponse=gameResponse;
		this.authResponse=nav;
		this.addsResponse=settings;
		referrer=rid;
		
		
		genderPicker=new  AnswerList("Gender",1,genders,null,Constants.CHOICE_STYLE);
	    backButton = new ActionCommand("BACK", 2,0);
		appendItem(genderPicker);
		
		setListener(this);
		setItemListener(this);
		displayManager.setCurrent(this);			
	} 
	 
	/**
	 * Commands are not acted on; the screen moves on only through a selection.
	 */
	public void onCommand(ActionCommand cmd, SizeListener scrollPane) {	
	}

	public void onItemSelected(Item item) {
	  if(item==genderPicker)
		{
		  int y=genderPicker.getSelectedIndex();
		  AppConfig.selectedGender=genderPicker.getString(y);
		  // This value, taken from genders at the chosen index, is the one kept; for index 1 it is
		  // "Female".
		  AppConfig.selectedGender=genders[y];
		  System.out.println("Constants Choice_Type"+AppConfig.selectedGender);
		  new SignUpScreen("Sign Up",circleResponse,gameResponse,authResponse,addsResponse,midlet,referrer);
		}
		
	}

}
