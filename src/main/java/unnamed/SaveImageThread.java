/*
 * Saves owner's image bytes as a PNG file on its own thread. It opens a file in owner's photos
 * directory named after the current time and writes owner.imageBytes when that file does not yet
 * exist. It shows a three-second alert for success, for an existing file and for any failure.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

import java.io.OutputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

class SaveImageThread extends Thread {

	private final CouponForm returnScreen;
	private final CouponForm owner;
	SaveImageThread(CouponForm jB_coupon, CouponForm returnScreen) {
	       owner = jB_coupon;
		   this.returnScreen=returnScreen;
	   
	}

public void run() {
	try
	 {
		owner. timestamp=new Date();		
	// The name is the millisecond timestamp plus ".png", so a timestamp of 1000 gives the photos
	// directory followed by "1000.png".
	owner.fileConnection= (FileConnection) Connector.open(CouponForm.getPhotosDir(owner)+""+owner.timestamp.getTime()+".png",Connector.READ_WRITE);
	 		
	if(!owner.fileConnection.exists())
		{
    	
		owner.fileConnection.create();
		OutputStream os = owner.fileConnection.openOutputStream();
		os.write(owner.imageBytes);
		os.flush();
        os.close();
        
        System.out.print("File Connection Write *****"+owner.fileConnection);
		owner.fileConnection.close();
		AlertDialog message = new AlertDialog("Success","File Successfully Saved", null,
			    AlertType.CONFIRMATION);
		message.setTimeout(3000);
	   CouponForm.getDisplayManager(owner).setCurrent((SizeListener)message);
	}
    
    else
	{   
		// The connection is closed without writing, so an existing file is left as it was, and the
		// user goes back to returnScreen.
		owner.fileConnection.close();
     	AlertDialog alert = new AlertDialog("Error", "File Already Exist", null, AlertType.CONFIRMATION);
				alert.setTimeout(3000);
CouponForm.getDisplayManager(owner).setCurrent(alert,returnScreen);
}
	}	
	
	catch(Exception ex)
	{
		System.out.println("*****Exception in GenerateCoupon******"+ex);
		AlertDialog alert = new AlertDialog("Error", "File Could Not Be Saved", null, AlertType.ERROR);
		alert.setTimeout(3000);
		CouponForm.getDisplayManager(owner).setCurrent(alert,returnScreen);
	}
}
}
