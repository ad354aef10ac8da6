/*
 * Pulls events from an XmlReader until next() returns 1. It treats codes 0 to 4 as document start,
 * document end, element start, element end and text. The text of a logout element is copied into
 * AppConfig.logoutStatus. Nothing is returned; the result lives only in that shared static field.
 */
package unnamed;

public class LogoutXmlParser {

    private boolean inText = false;
    private String pendingText = null;
    private String currentValue;
    private String currentTag = "";

    public void parse(XmlReader parser) {
        System.out.println("Enter Into LoadXML");

        int parserState = parser.getEventType();

        do
        {
            if( parserState == 0 )
            {
                // start of the document.
                System.out.println("Start document");
            }
            else if( parserState == 1 )
            {
                // end of the document.
                System.out.println("End document");
            }
            else if (parserState == 2) // Start of Element
            {
                currentTag = parser.getName();
                if (currentTag.equalsIgnoreCase("logout"))
                {
                    // Reset so an empty logout element yields an empty status.
                    currentValue = "";
                    inText = true;
                }
            }
            else if (parserState == 3) // End of element
            {
                 // currentTag is set only at start tags, so this tests the last opened element,
                 // not the one closing. The flag is cleared below, so only the first match after
                 // arming is stored.
                 if (currentTag.equalsIgnoreCase("logout") && AppConfig.acceptLogoutStatus)
                {
                     AppConfig.acceptLogoutStatus = false;
                     AppConfig.logoutStatus= currentValue;
                     System.out.println("LogOutStatus" + AppConfig.logoutStatus);
                     System.out.println("EnD");
                 }
            }
            else if( parserState == 4 ) // Text
            {
                inText = true;
                
                if( true )
                {
                    // Example: <logout>Success</logout> sets currentValue to Success here, and the
                    // end tag then stores it.
                    currentValue = parser.getText();
                    inText = false;
                    System.out.println("CURRENT String"+ currentValue);
                }
            }
            parserState = parser.next();

        } while (parserState != 1);

    }
}
