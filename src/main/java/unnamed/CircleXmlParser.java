package unnamed;

/**
 * Reads the games on offer into a new Session: for each game, in order, its name, flavor and
 * circle go into the parallel games, flavors and circles vectors.
 * End tags are matched on their own name, so a wrapper end tag changes nothing.
 */
public class CircleXmlParser {

    private String currentValue = "";

    public Session parse(XmlReader parser) {
        System.out.println("Enter Into LoadXML");
        Session circleData = new Session();

        // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text.
        int parserState = parser.getEventType();
        // The current event is handled before next is called, and the loop ends on the
        // end-document event.
        do
        {
            if (parserState == 2) // Start of Element
            {
                // Each start tag clears the text, so an end tag sees only the text after the last
                // start tag.
                currentValue = "";
            }
            else if (parserState == 3) // End of element
            {
                String tag = parser.getName();
                if (tag.equalsIgnoreCase("name"))
                {
                    // The three vectors stay parallel only if every game has all three tags.
                    circleData.addGame(currentValue);
                }
                if (tag.equalsIgnoreCase("flavor"))
                {
                    circleData.addFlavor(currentValue);
                }
                if (tag.equalsIgnoreCase("circle"))
                {
                    circleData.addCircle(currentValue);
                }
            }
            else if (parserState == 4) // Text
            {
                // Text may arrive in several events, and they are joined.
                currentValue = currentValue + parser.getText();
            }
            parserState = parser.next();

        } while (parserState != 1);
        return circleData;
    }
}
