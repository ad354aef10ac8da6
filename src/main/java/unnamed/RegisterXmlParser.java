package unnamed;

/**
 * Reads the message of a registration reply into AppConfig.registerMessage.
 * End tags are matched on their own name, so a wrapper end tag changes nothing.
 */
public class RegisterXmlParser {

    private String currentValue = "";

    public void parse(XmlReader parser) {
        System.out.println("Enter Into LoadXML");

        // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text.
        int parserState = parser.getEventType();
        do
        {
            if (parserState == 2) // Start of Element
            {
                // Each start tag resets the text, so only text after the latest one is kept.
                currentValue = "";
            }
            else if (parserState == 3) // End of element
            {
                // Matched in any case; a later message tag overwrites an earlier one.
                if (parser.getName().equalsIgnoreCase("message"))
                {
                    AppConfig.registerMessage = currentValue;
                    System.out.println("RegisterMessage" + AppConfig.registerMessage);
                }
            }
            else if (parserState == 4) // Text
            {
                // Text may come in pieces, so it is appended.
                currentValue = currentValue + parser.getText();
            }
            parserState = parser.next();

        } while (parserState != 1);
    }
}
