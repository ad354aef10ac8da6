/*
 * Walks an XmlReader pull stream, treating event codes 0 to 4 as document start, document end,
 * element start, element end and text, and fills the static LinkStore: the Ads element's number
 * attribute becomes the title, each AdClickURL's text is added as a link and each
 * BannerAltTextURL's text as a label. The loop stops when next() returns 1, and the filled store
 * is returned.
 */
package unnamed;

public class AdXmlParser {

    private boolean inUrlElement = false;
    private String pendingText = null;
    private String currentUrl;
    /**
     * Static, so all instances share one store; each constructor call replaces it, and a store
     * returned earlier keeps its old contents.
     */
    public static LinkStore adsData;
    private String currentTag = "";
     
    public AdXmlParser()
    {
         adsData = new LinkStore();
        
    }

    public LinkStore parse(XmlReader parser) {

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
                System.out.println("QName" + currentTag);
                if (currentTag.equalsIgnoreCase("Ads"))
                {
                    adsData.setTitle(parser.getAttribute("number"));
                    System.out.println("Number of Adds" + adsData.getTitle());
                }
                if (currentTag.equalsIgnoreCase("AdClickURL"))
                {
                    System.out.println("In AdClickURL");
                    System.out.println("QNAME In Parser" + currentTag);
                    // Reset here so an element with no text event is stored as an empty string
                    // instead of the previous element's text.
                    currentUrl = "";
                    inUrlElement = true;
                }
                if (currentTag.equalsIgnoreCase("BannerAltTextURL")) 
                {
                    System.out.println("In BannerAltTextURL");
                    System.out.println("QNAME In Parser" + currentTag);
                    currentUrl = "";
                    inUrlElement = true;
                }
            }
            else if (parserState == 3) // End of element
            {
                currentTag = parser.getName();
                   
                if (currentTag.equalsIgnoreCase("AdClickURL"))
                {
                    adsData.addLink(currentUrl);
                    System.out.println("At END Email" + adsData.getLinks());
                    System.out.println("EnD");
                }
                if (currentTag.equalsIgnoreCase("BannerAltTextURL")) 
                {
                    adsData.addLabel(currentUrl);
                    System.out.println("At END Email" + adsData.getLabels());
                    System.out.println("EnD");
                }
            }
            else if (parserState == 4) // Text
            {
                inUrlElement = true;

                if (true) 
                {
                    // Every text event overwrites currentUrl, including text outside the URL
                    // elements; only the value present at a matching end tag is stored.
                    currentUrl = parser.getText();

                    inUrlElement = false;
                }
            }
            parserState = parser.next();

        } while (parserState != 1);
        return adsData;
    }
}
