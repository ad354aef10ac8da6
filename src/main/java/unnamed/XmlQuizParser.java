/*
 * Walks pull-parser events until the end of the document. Each recognised start tag clears
 * textBuffer, each text event replaces it, and each recognised end tag stores it through the
 * matching AppState setter. quizData is static: every new XmlQuizParser replaces it, and parse
 * returns whichever instance is current.
 */
package unnamed;

/**
 * Walks pull-parser events and copies the text of each recognised element into the AppState
 * setter picked by the branches below.
 */
public class XmlQuizParser {
	/**
	 * Set by start tags and text events and cleared once text is copied; it is read only in the
	 * text branch.
	 */
	private boolean writingValue = false;
	private String valueText = null;
	private String textBuffer;
	private static AppState quizData;
	private String currentTag = "";
	
	public XmlQuizParser()
	{
		quizData = new AppState();
	
	}
	
	/**
	 * The parser must already be positioned. The current event is read first so the do-while
	 * processes it before next() advances. The loop ends as soon as next() returns 1, without
	 * running the body for that event.
	 */
	public AppState parse(XmlReader parser)
	{
		System.out.println("Enter Into LoadXML");
		int eventType;
 	
			eventType = parser.getEventType();
	 
		// Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text.
		do {
			if(eventType == 0) 
			{
				System.out.println("Start document");
			}
			
			else if(eventType == 1) 
			{
				System.out.println("End document");
			}
			
			else if(eventType == 2) 
			{
				// End tags set currentTag again, to the element they close.
				currentTag = parser.getName();  
				
				// Clearing the buffer here means a recognised element with no text stores an empty
				// string rather than the text of the element before it.
				if (currentTag.equalsIgnoreCase("question")) {
					textBuffer = "";
					writingValue = true;
				}
				
				 
				if (currentTag.equalsIgnoreCase("questionId")) {
					textBuffer = "";
					writingValue = true;
				}
				
				if (currentTag.equalsIgnoreCase("option1")) {
					textBuffer = "";
					writingValue = true;

				}
				if (currentTag.equalsIgnoreCase("option2")) {
					textBuffer = "";
					writingValue = true;

				}
				
				if (currentTag.equalsIgnoreCase("option3")) {
					textBuffer = "";
					writingValue = true;

				}
				if (currentTag.equalsIgnoreCase("option4")) {
					textBuffer = "";
					writingValue = true;
				}
			
				if (currentTag.equalsIgnoreCase("answer")) {
					textBuffer = "";
					writingValue = true;

				}
				if (currentTag.equalsIgnoreCase("clue1")) {
					textBuffer = "";
					writingValue = true;

				}
				
				if (currentTag.equalsIgnoreCase("clue2")) {
					textBuffer = "";
					writingValue = true;

				}
				if (currentTag.equalsIgnoreCase("clue3")) {
					textBuffer = "";
					writingValue  = true;

				}
				if (currentTag.equalsIgnoreCase("reward")) {
					textBuffer = "";
					writingValue = true;
					}
				
				if (currentTag.equalsIgnoreCase("rewardtandc")) {
					textBuffer = "";
					writingValue = true;

				}
				
				if (currentTag.equalsIgnoreCase("coupon")) {
					textBuffer = "";
					writingValue = true;

					}
				if (currentTag.equalsIgnoreCase("circle")) {
					textBuffer = "";
					writingValue = true;

					}
				if (currentTag.equalsIgnoreCase("flavor")) {
					textBuffer = "";
					writingValue = true;

					}
				if (currentTag.equalsIgnoreCase("uid")) {
					textBuffer = "";
					writingValue = true;

				}
				}
			 
			else if(eventType == 3) 
			{
				// End tags map to setters as follows: question to userId, questionId to email, and
				// option1 to option4 to mobile, password, confirmPassword and firstName. Then
				// answer goes to lastName, clue1 to clue3 to city, gender and state, reward to
				// pinCode, rewardtandc to country, coupon to address, circle to dateOfBirth,
				// flavor to occupation and uid to token.
				currentTag = parser.getName();
				// Keys on the name of the element being closed. Matching
				// ignores case.
				if (currentTag.equalsIgnoreCase("question"))
					
				{
					// An element that holds child elements stores whatever text was seen last
					// inside it, because inner text events overwrite the same buffer.
					quizData.setUserId(textBuffer);
					System.out.println("At END question"+quizData.getUserId());
					System.out.println("EnD");
				}
				
				 if (currentTag.equalsIgnoreCase("questionId")) 
				{
					quizData.setEmail(textBuffer);
					System.out.println("At END questionId"+quizData.getEmail());
					System.out.println("EnD");
				}
				 
				 if (currentTag.equalsIgnoreCase("option1")) 
					{
						quizData.setMobile(textBuffer);
						System.out.println("At END option1"+quizData.getMobile());
						System.out.println("EnD");
					}
				 
				 
				 if (currentTag.equalsIgnoreCase("option2")) 
					{
						quizData.setPassword(textBuffer);
						System.out.println("At END option2"+quizData.getPassword());
						System.out.println("EnD");
					}
				 
				 
				 if (currentTag.equalsIgnoreCase("option3")) 
					{
						quizData.setConfirmPassword(textBuffer);
						System.out.println("At END option3"+quizData.getConfirmPassword());
						System.out.println("EnD");
					}
				 

				 if (currentTag.equalsIgnoreCase("option4")) 
					{
						quizData.setFirstName(textBuffer);
						System.out.println("At END option4"+quizData.getFirstName());
						System.out.println("EnD");
					}
				 

				 if (currentTag.equalsIgnoreCase("answer")) 
					{
						quizData.setLastName(textBuffer);
						System.out.println("At END answer"+quizData.getLastName());
						System.out.println("EnD");
					}
				
				 
				 if (currentTag.equalsIgnoreCase("clue1")) 
					{
				     	quizData.setCity(textBuffer);
						System.out.println("At END clue1"+quizData.getCity());
						System.out.println("EnD");
					}
				  
				 if (currentTag.equalsIgnoreCase("clue2")) 
					{
						quizData.setGender(textBuffer);
					     System.out.println("At END clue2"+quizData.getGender());
						 System.out.println("EnD");
					}
					 
				 if (currentTag.equalsIgnoreCase("clue3")) 
					{
						quizData.setState(textBuffer);
					     System.out.println("At END clue2"+quizData.getState());
						 System.out.println("EnD");
					}
					 
				 
				 if (currentTag.equalsIgnoreCase("reward")) 
					{
						quizData.setPinCode(textBuffer);
					     System.out.println("At END reward"+quizData.getPinCode());
						 System.out.println("EnD");
					}
				 
				  
				 
				 if (currentTag.equalsIgnoreCase("rewardtandc")) 
				{
					quizData.setCountry(textBuffer);
				     System.out.println("At END rewardtandc"+quizData.getCountry());
					 System.out.println("EnD");
				}
				 
			
				 if (currentTag.equalsIgnoreCase("coupon")) 
					{
					 quizData.setAddress(textBuffer);
					     System.out.println("At END coupon"+quizData.getAddress());
						 System.out.println("EnD");
					}
					 
				 if (currentTag.equalsIgnoreCase("circle")) 
					{
					 quizData.setDateOfBirth(textBuffer);
					     System.out.println("At END circle"+quizData.getDateOfBirth());
						 System.out.println("EnD");
					}
					 
				 if (currentTag.equalsIgnoreCase("flavor")) 
					{
					 quizData.setOccupation(textBuffer);
					     System.out.println("At END flavor"+quizData.getOccupation());
						 System.out.println("EnD");
					}
					 
				 if (currentTag.equalsIgnoreCase("uid")) 
					{
					 quizData.setToken(textBuffer);
					     System.out.println("At END uid"+quizData.getToken());
						 System.out.println("EnD");
					}
					 
				} 
		 
			else if(eventType == 4)
			{
				
				// Each text event replaces the buffer rather than appending. If an element's text
				// arrives as several events, only the last one is stored, and any whitespace text
				// the parser reports between tags also overwrites it.
				writingValue = true;
				if (writingValue == true) {
							textBuffer = parser.getText();
					     	writingValue = false;
				}
				}
			// Events other than 0 to 4 fall through every branch and are skipped.
			eventType = parser.next();
		} while (eventType != 1);
		 return quizData;
	}
}
