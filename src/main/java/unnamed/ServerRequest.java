/*
 * Sends one HTTP request and turns the reply into a short result string, keeping any parsed data
 * on the instance. request opens the URL and, when the status is 200, picks a branch by request
 * type. Each branch parses the body with its own XML parser, or reads raw HTML or PNG bytes, then
 * closes the stream and connection and stops the waiting screen. Callers read the parsed objects
 * through the getters after request returns. Login and logout also write or delete the user's
 * details in record stores.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class ServerRequest {

	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private Navigator authResponse;
	private LoginXmlParser loginParser;
	private Session circleResponse;
	private CircleXmlParser circleParser;
	private AppState gameResponse;
	private XmlQuizParser gameParser;
	private RegisterXmlParser registerParser;
	private AdXmlParser addsParser;
	/**
	 * Starts as a new LinkStore so getAddsResult returns a non-null object even when no ads reply
	 * was parsed.
	 */
	private LinkStore addsResult = new LinkStore();
	private LogoutXmlParser logoutParser;
	private StatusXmlParser forgotParser;

	public InputStream responseStream=null;
	private HttpConnection connection;
	DataInputStream dataStream = null;
	private byte[] payload;
	private Image image;
	private String message;
	private String result = "";
	private int responseCode=0;
	private WaitingScreen waitingScreen;

	public ServerRequest(UWIN_MIDLET midlet) {
		this.midlet = midlet;
		displayManager = DisplayManager.getInstance(this.midlet);
		
	}
	
	/**
	 * Returns a status string for the caller to match. It gives a fixed connection message when
	 * opening fails or the status is not 200, and a branch-specific value otherwise. It gives ""
	 * when the type matches no branch or the reply matches none of that branch's cases. Types are
	 * matched by exact spelling, for example "login", "register" or "Logout".
	 */
	public String request(String url,UWIN_MIDLET midlet,String RequestType) {
		try {
		this.midlet = midlet;
		// A new waiting screen is created for each call, and each branch below stops it.
		waitingScreen = new WaitingScreen(midlet);
		result = "";
		try {
			System.out.println("********");
				connection = (HttpConnection) Connector.open(url);	
				
				if (RequestType.equalsIgnoreCase("adds")) {
				System.out.println("Enter Into Adds Http");	
				// Only ad requests are sent as a POST with the ad place header and a form content
				// type; every other type uses the connection's default method.
				connection.setRequestMethod(HttpConnection.POST);
				connection.setRequestProperty("AdplaceId", "YOUR_AD_PLACE_ID");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				
				responseStream= connection.openInputStream();
				System.out.println("---------");
				responseCode=connection.getResponseCode();
				System.out.println("RC"+responseCode);		
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("Enter Into Catch In Http");
        	result="Please Check Ur PacketData Connection";
			waitingScreen.stopWaiting();
			if (connection != null)
				connection.close();
			return result;
		}
// Any other code, such as 404, closes everything and returns the same message as a failed
// connection.
if(responseCode==HttpConnection.HTTP_OK)
		{			
			// The MIME type of the reply, used only by the "GetCoupon" branch to choose between
			// HTML text and a PNG image.
			String  ContenetType=connection.getType();
					 
			if (RequestType =="login") {
				System.out.println("Input2"+responseStream);
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);				
				loginParser =new LoginXmlParser();
				authResponse = loginParser.parse(xmlinput);
				responseStream.close();
				connection.close();
				waitingScreen.stopWaiting();
				System.out.println("AuthDesc"+authResponse.getDescription());
				// The description is matched by prefix: a known failure gives "Loginfailed" and
				// the success prefix gives "LoginSuccess". Any other text leaves the result empty.
				if (authResponse.getDescription().startsWith("UserId or Password not correct"))
				{
					result = "Loginfailed";
				}
				else if(authResponse.getDescription().startsWith("LOGIN SUCCESS"))
				{
					try{
					System.out.println("................Login Success................");
					System.out.println("EmailId-FirstName-LastName"+ authResponse.getEmail()+"-"+ authResponse.getFirstName()+"-"+authResponse.getLastName());	
					
					// Each detail is kept in its own record store under a fixed name; logout
					// deletes these same four stores.
					AppConfig.loggedIn=true;
					writeRecord("Uahoy Login Email", authResponse.getEmail());
					writeRecord("Uahoy Login TokenId", authResponse.getTokenId());
					writeRecord("Uahoy Login FirstName", authResponse.getFirstName());
					writeRecord("Uahoy Login LastName", authResponse.getLastName());				
					result = "LoginSuccess";}
					catch(Exception e){}
				}				
			}

			if (RequestType =="FlavorCircle") {
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);				
				circleParser = new CircleXmlParser();
				circleResponse = circleParser.parse(xmlinput);
				responseStream.close();
				connection.close();
				waitingScreen.stopWaiting();
				result = "Success";
			}
			if (RequestType =="Play Game") {
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);				
				gameParser = new XmlQuizParser();
				gameResponse = gameParser.parse(xmlinput);
				responseStream.close();
				connection.close();
				waitingScreen.stopWaiting();
				result = "Success";
			}
			if (RequestType =="register") {
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);				
				registerParser = new RegisterXmlParser();
				// The outcome is read from AppConfig.registerMessage after parsing, not from a
				// return value. Its prefix selects one of six result codes, and any other message
				// leaves the result empty.
				registerParser.parse(xmlinput);
				System.out.println("Register Display"+AppConfig.registerMessage.toString());
				if (AppConfig.registerMessage.startsWith("Invalid Email-Id"))
				{
					result = "Invalid Email-Id";
				}
				else if (AppConfig.registerMessage.startsWith("Invalid Mobile Number"))
				{
					result = "Invalid Mobile Number";
				}
				else if (AppConfig.registerMessage.startsWith("User already exist. Please try with different Email-ID"))
				{
					result = "User Exists Different Email";
				}
				else if (AppConfig.registerMessage.startsWith("User already exist. Please try with different Mobile number !"))
				{
					result = "User Exists Different Mobile";
				}
				else if (AppConfig.registerMessage.startsWith("Invalid year of Birth"))
				{
					result = "Invalid year of Birth";
				}
				else if (AppConfig.registerMessage.startsWith("Registration successful"))
				{
					result = "Successfull";
				}			
				responseStream.close();
				connection.close();
				waitingScreen.stopWaiting();
			}
			
			if (RequestType =="GetCoupon") {
				System.out.println("Enter Into CMD_COUPON");
				if (ContenetType.startsWith("text/html")) {
					System.out.println("Enter here");
					System.out.println("Enter Into CMD_Coupon");
					StringBuffer sb = new StringBuffer();
					// ISO-8859-1 is the fallback. UTF-8 is used only when the Content-Type header
					// names it, in any letter case, since the header is upper-cased first.
					String charset = "ISO-8859-1";
					String contentType = connection.getHeaderField("Content-Type");
					if (contentType != null) {
					contentType = contentType.toUpperCase();
					if (contentType.indexOf("UTF-8") != -1)
					charset = "UTF-8";
					}
					InputStreamReader in = new InputStreamReader(responseStream, charset);

					int ch;
					// Reads one character at a time until end of stream, so the whole page is held
					// in memory; callers get it through getMessage.
					while ((ch = in.read()) != -1)
					{
					sb.append((char) ch);
					}
					String hchResult = sb.toString();
					System.out.println("Result"+hchResult);
					System.out.println("*****Result Of hchResult******" +hchResult);
					System.out.println("*****hchResult.length()******" +hchResult.length());
					System.out.println("*****hchResult.toString().length()******" +hchResult.toString().length());
					System.out.println("*****hchResult.toString().trim().length()*****" +hchResult.toString().trim().length());
					setMessage(hchResult);
					result="text/html";
				}
				// Only an exact "image/png" type, ignoring case, is decoded. The raw bytes stay
				// available through getPayload and the decoded picture through getImage.
				if (ContenetType.equalsIgnoreCase("image/png")) {
					System.out.println("*****");
				// getLength returns -1 when the reply gives no length, which readBody treats as
				// reading to the end.
				long length=connection.getLength();
					System.out.println("*****-----");
				dataStream = new DataInputStream(responseStream);
				byte[] response = readBody(dataStream, length);
				setPayload(response);
				System.out.println("*****-----&&&&");
				Image image = Image.createImage(response, 0, response.length);
				setImage(image);
				result="image/png";
								
				} 	
				responseStream.close();
				connection.close();
				waitingScreen.stopWaiting();
				}
			if (RequestType =="adds") {
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);				
				addsParser = new AdXmlParser();
				// The parsed links replace addsResult, which AdLoader reads through getAddsResult.
				addsResult = addsParser.parse(xmlinput);				
				waitingScreen.stopWaiting();
				responseStream.close();
				connection.close();
				result = "Success";
			}
			
			if(RequestType=="Logout")
			{
				waitingScreen.stopWaiting();
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);
				logoutParser=new LogoutXmlParser();
				logoutParser.parse(xmlinput);
				responseStream.close();
				connection.close();
					
				// As with register, the outcome is read from AppConfig after parsing. On success
				// the session state becomes "1" and the four stores written at login are deleted.
				if (AppConfig.logoutStatus.equalsIgnoreCase("SUCCESS"))
				{ try{
					AppConfig.sessionState = "1";
					closeRecord("Uahoy Login Email");
					closeRecord("Uahoy Login FirstName");
					closeRecord("Uahoy Login LastName");
					closeRecord("Uahoy Login TokenId");
					// Reached only if every store deletion completes without an exception;
					// otherwise the result stays empty rather than "Failure".
					result="Success";}
					
					catch (Exception e) {System.out.println("Exception in Close RMS Try Block"+e);}
				} 
				else {result="Failure";}
			}
			if(RequestType=="Forget Password")
			{
				waitingScreen.stopWaiting();
				forgotParser=new StatusXmlParser();
				InputStreamReader input=new InputStreamReader(responseStream);
				XmlReader xmlinput=new XmlReader(input);
				forgotParser.parse(xmlinput);
				responseStream.close();
				connection.close();
				// A status other than the two checked here leaves the result empty.
				if (AppConfig.resetPasswordStatus.equalsIgnoreCase("SUCCESS"))
				{
					System.out.println("Password successfully reset and sent to your E-mail ");
					result="Success";
				}
				else if(AppConfig.resetPasswordStatus.equalsIgnoreCase("Incorrect UserId"))
					result="Incorrect UserId";
			}			
		}  
		else {
			responseStream.close();
			connection.close();
			waitingScreen.stopWaiting();
			result="Please Check Ur PacketData Connection";
		}
		System.out.println("ResponseMessage"+result);
		return result;
		} catch (Throwable thrown) {
			// Any failure after the connection step, including a checked exception from parsing or
			// reading, propagates unchanged to the caller.
			throw rethrow(thrown);
		}

	}




	/**
	 * Keeps a single value per record store. Empty values are skipped. A store that already has
	 * records is closed, deleted and reopened before the new value is added, so a second write
	 * replaces the first. Record store errors are printed and otherwise ignored.
	 */
	public static void writeRecord(String recordName, String valueToWrite) {
		System.out.println("Rms is in Writing process "+recordName);
		RecordHelper rmsUtils = new RecordHelper();
		try {
			if (valueToWrite.length() > 0) {
				RecordStore rms = rmsUtils.openStore(recordName);

				if (rms.getNumRecords() > 0) {
					rmsUtils.closeStore(rms);
					rmsUtils.deleteStore(recordName);
					rms = rmsUtils.openStore(recordName);
				}
				rmsUtils.addRecord(rms, valueToWrite.getBytes());
				rmsUtils.closeStore(rms);
			}
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the named store when it holds any record and otherwise just closes it. Errors are
	 * printed and swallowed, so callers never see them.
	 */
	public static void closeRecord(String recordName) {
		System.out.println("In Close RMS"+recordName);
		RecordHelper rmsUtils = new RecordHelper();
		try {
			RecordStore rms = rmsUtils.openStore(recordName);

			if (rms.getNumRecords() > 0) {
				rmsUtils.closeStore(rms);
				rmsUtils.deleteStore(recordName);
			} 
			else {
				rmsUtils.closeStore(rms);
			}

		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	
	}
	public Navigator getAuthResponse(){
		return authResponse;
	}

	public Session getCircleResponse(){
		return circleResponse;
	}
	public AppState getGameResponse(){
		return gameResponse;
	}

	public byte[] getPayload() {
		return payload;
	
	}
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
	public void setImage(Image image) {
		this.image = image;
	}
	public Image getImage() {
		return image;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}

	public LinkStore getAddsResult(){
		return addsResult;
	}

	/**
	 * Percent-encodes a typed value (as UTF-8) for a query, so that no character of it can end or split its
	 * field; null is sent as "null", as the concatenation it stands in for did.
	 */
	public static String encode(String value) {
		// Letters, digits and "-_.~" pass through; every other UTF-8 byte becomes % followed by
		// two upper-case hex digits. Example: a space, 0x20, gives 0x120, then "120", then "20",
		// so "%20". The character "é" is the two bytes C3 A9 and becomes "%C3%A9".
		StringBuffer out = new StringBuffer();
		try {
			byte[] bytes = String.valueOf(value).getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xff;
				if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0)
					out.append((char) b);
				else
					out.append('%').append(Integer.toHexString(0x100 | b).substring(1).toUpperCase());
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.toString());
		}
		return out.toString();
	}

	/** Reads the declared number of bytes, or up to the end of the stream when the length is unknown. */
	private static byte[] readBody(InputStream in, long length) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		long remaining = length;
		// Example: a declared length of 2500 reads at most 1024, 1024 and then 452 bytes, while a
		// length of -1 loops until read returns -1.
		while (length < 0 || remaining > 0) {
			int max = buffer.length;
			if (length >= 0 && remaining < max)
				max = (int) remaining;
			int n = in.read(buffer, 0, max);
			if (n == -1) {
				// A known length that ends early is an error, while an unknown length ends
				// normally at end of stream.
				if (length >= 0)
					throw new EOFException();
				break;
			}
			out.write(buffer, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/** Rethrows any exception, checked or not, without declaring it. */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown as it is, and the
		// compiler accepts this without a throws clause.
		throw (T) thrown;
	}

}
