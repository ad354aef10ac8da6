package unnamed;

/**
 * Reads the login reply (description, email, firstname, lastname, tokenid) into a new Navigator.
 * End tags are matched on their own name, so a wrapper end tag changes nothing.
 */
public class LoginXmlParser {

    /**
     * A field, so text carries over between parse calls until the first start tag resets it.
     */
    private String currentValue = "";

    public Navigator parse(XmlReader parser) {
        System.out.println("Enter Into LoadXML");
        Navigator loginData = new Navigator();

        // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text.
        int parserState = parser.getEventType();
        do
        {
            if (parserState == 2) // Start of Element
            {
                // Only text after the latest start tag is collected; a parent's end tag sees its
                // last child's text.
                currentValue = "";
            }
            else if (parserState == 3) // End of element
            {
                String tag = parser.getName();
                // Names match in any case; unknown tags are ignored and a repeated tag overwrites
                // the earlier value.
                if (tag.equalsIgnoreCase("description"))
                {
                    loginData.setDescription(currentValue);
                }
                if (tag.equalsIgnoreCase("email"))
                {
                    loginData.setEmail(currentValue);
                }
                if (tag.equalsIgnoreCase("firstname"))
                {
                    loginData.setFirstName(currentValue);
                }
                if (tag.equalsIgnoreCase("lastname"))
                {
                    loginData.setLastName(currentValue);
                }
                if (tag.equalsIgnoreCase("tokenid"))
                {
                    loginData.setTokenId(currentValue);
                }
            }
            else if (parserState == 4) // Text
            {
                // Text can arrive in several events, so it is appended.
                currentValue = currentValue + parser.getText();
            }
            parserState = parser.next();

        } while (parserState != 1);
        return loginData;
    }
}
