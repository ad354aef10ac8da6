package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

public class GenderSelectScreen extends ItemForm implements ActionListener,ItemListener2 {
	
   private UWIN_MIDLET midlet;
   private DataStore gameResponse;
   private Session circleResponse;
   private Navigator authResponse;
   private Settings addsResponse;
   private String referrer="";
   private DisplayManager configStore;
   private String[] genders = {"Male", "Female"};
   private AnswerList genderPicker;
   private Command2 backButton;

  public GenderSelectScreen(String labeltext, Session circleResponse,DataStore gameResponse, Navigator nav,
			Settings settings, UWIN_MIDLET umid,String rid) {
		super(labeltext, Constants.FORM_STYLE);
		midlet = umid;
		configStore = DisplayManager.getInstance(midlet);
		this.circleResponse=circleResponse;
		this.gameResponse=gameResponse;
		this.authResponse=nav;
		this.addsResponse=settings;
		referrer=rid;
		
		
		genderPicker=new  AnswerList("Gender",1,genders,null,Constants.CHOICE_STYLE);
	    backButton = new Command2("BACK", 2,0);
		append(genderPicker);
		
		setActionListener((ActionListener)this);
		setItemListener((ItemListener2)this);
		configStore.setCurrent((SizeListener)this);			
	} 
	 
	public void onCommand(Command2 cmd, SizeListener scrollPane) {	
	}

	public void onItemSelected(Item item) {
	  if(item==genderPicker)
		{
		  int y=genderPicker.getSelectedIndex();
		  AppConfig.genderChoice=genderPicker.getString(y);
		  AppConfig.gender=genders[y];
		  System.out.println("Constants Choice_Type"+AppConfig.genderChoice);
		  new SignUpScreen("Sign Up",circleResponse,gameResponse,authResponse,addsResponse,midlet,referrer);
		}
		
	}

}
