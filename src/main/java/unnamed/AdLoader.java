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
			 UWIN_MIDLET._access$002(owner,"http://ads.example/uad/renderAd?adCategory=0&adType=2&adFormat=0&adMaccountCode=YOUR_ACCOUNT_CODE&adApiVersion=1") ; 
			 ServerRequest request = new ServerRequest(midlet);
			 String Str=request.request(UWIN_MIDLET._access$000(owner),midlet,"adds");
		    UWIN_MIDLET._access$102(owner,request.getAddsResult());
			 if(Str.equalsIgnoreCase("Success"))
			  {					
				 new HomeScreen("Menu",UWIN_MIDLET._access$200(owner),UWIN_MIDLET._access$300(owner),UWIN_MIDLET._access$400(owner),UWIN_MIDLET._access$100(owner),midlet);					
		       }
			 else
			  {
			  new HomeScreen("Menu",UWIN_MIDLET._access$200(owner),UWIN_MIDLET._access$300(owner),UWIN_MIDLET._access$400(owner),UWIN_MIDLET._access$100(owner),midlet);		
			 }					
		 }
		  catch(Exception e)
		{
			 // an unreadable reply: the menu opens without ads, as when the ads cannot be reached
			 new HomeScreen("Menu",UWIN_MIDLET._access$200(owner),UWIN_MIDLET._access$300(owner),UWIN_MIDLET._access$400(owner),UWIN_MIDLET._access$100(owner),midlet);
		}
	}
	
}
