/*
 * Walks an XmlReader event stream until end-document and copies the text of the fpStatus and
 * fpDescription elements into AppConfig.resetPasswordStatus and AppConfig.statusDescription. A
 * start tag for either element clears value, a text event stores the element's text in value, and
 * the matching end tag publishes it.
 */
package unnamed;

public class StatusXmlParser
{
	private boolean inValue = false;
	private String text = null;
	private String value;
	private boolean descriptionPending = true;
	private String tagName = "";

	public void parse(XmlReader parser)
	{
		System.out.println("Enter Into LoadXML");

		// Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
		int eventType = parser.getEventType();
		do
		{
			if (eventType == 0)
			{
				System.out.println("Start document");
			}
			else if (eventType == 1)
			{
				System.out.println("End document");
			}

			else if (eventType == 2)
			{
				// tagName keeps the last start tag until an end tag sets it to the end
				// tag's own name.
				tagName = parser.getName();

				if (tagName.equalsIgnoreCase("fpStatus"))
				{
					System.out.println("fpstatus");
					value = "";
					inValue = true;
				}

				if (tagName.equalsIgnoreCase("fpDescription"))
				{
					System.out.println("fpDescription");
					value = "";
					inValue = true;
				}
			}

			else if (eventType == 3)
			{
				tagName = parser.getName();
				// inValue is false here only after a text event, so an fpStatus end tag with no
				// text inside it leaves resetPasswordStatus unchanged.
				if (tagName.equalsIgnoreCase("fpStatus") && !inValue)
				{
					inValue = true;
					AppConfig.resetPasswordStatus = value;
					System.out.println(new StringBuffer().append("EnD--")
							.append(AppConfig.resetPasswordStatus).toString());
				}

				// descriptionPending lets only the first fpDescription end tag seen by this parser
				// instance store its value.
				if (tagName.equalsIgnoreCase("fpDescription")
						&& descriptionPending)
				{
					descriptionPending = false;
					AppConfig.statusDescription = value;
					System.out.println(new StringBuffer().append("EnD").append(
							AppConfig.statusDescription).toString());
				}
			}

			if (eventType == 4)
			{
				inValue = true;
				if (inValue != false)
				{
					System.out.println("-----------");
					value = parser.getText();
					inValue = false;
				}
			}

			eventType = parser.next();
		}

		while (eventType != 1);
	}

}
