/*
 * Lets the user pick a city during sign-up and then opens the sign-up screen. The constructor
 * shows the form right away. Picking an entry records the city name and its code in AppConfig and
 * builds a new SignUpScreen, passing on the session, app state, navigator, link store, midlet and
 * referrer unchanged.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

public class CitySelectScreen extends ItemForm implements CommandHandler, ItemSelectionListener {

    private UWIN_MIDLET midlet;
    private AppState gameResponse;
	private Session circleResponse;
	private Navigator authResponse;
	private LinkStore addsResponse;
    private DisplayManager displayManager;
    private String referrer="";
    
    /** cities */
    private String[]cities = {"Delhi", "Noida", "Gurgaon", "Ghaziabad", "Faridabad", "Mumbai", "Kolkata", "Chennai",
            "Bangalore", "Jaipur", "Indore", "Pune", "Chandigarh", "Hyderabad", "Bhubaneshwar", "Jammu", "Goa",
            "Trivandrum", "Agra", "Ahmedabad", "Surat", "Vadodara", "Guwahati", "Udaipur", "Others"};
    /** codes of the cities, in the same order */
    private String[]cityCodes = {"6", "11", "7", "213", "71", "10", "9", "5", "55", "173", "125", "12", "4", "58", "155",
            "87", "59", "120", "208", "2", "63", "54", "33", "177", "777"};
    
    /** city picker  */
    private AnswerList cityPicker;


	public CitySelectScreen(String labeltext, Session circleResponse,AppState gameResponse, Navigator nav,
			LinkStore settings, UWIN_MIDLET umid,String rid) {
		super(labeltext, Constants.FORM_STYLE);
		midlet = umid;
		displayManager = DisplayManager.getInstance(midlet);
		this.circleResponse=circleResponse;
		this.gameResponse=gameResponse;
		this.authResponse=nav;
		this.addsResponse=settings;
		referrer=rid;
		
		// The picker lists cities by index, so the index chosen later also selects the matching
		// entry of cityCodes. Both arrays hold 25 entries and must keep the same length and order.
		cityPicker= new AnswerList("City", 1, cities,null, Constants.CHOICE_STYLE); 

		appendItem(cityPicker);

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
	  if(item==cityPicker)
		{
		  int k=cityPicker.getSelectedIndex();
		  AppConfig.selectedCity=cityPicker.getString(k);
		  // Example: picking the second entry, index 1, stores "Noida" and the code "11".
		  AppConfig.selectedCityValue=cityCodes[k];
		  System.out.println("Constants Choice_Type"+AppConfig.selectedCity);
		  new SignUpScreen("Sign Up",circleResponse,gameResponse,authResponse,addsResponse,midlet,referrer);
		}
		
	}

}
