package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser over a reply: events 0 start document, 1 end document, 2 start tag, 3 end tag,
 * 4 text. A malformed or unreadable reply ends in an unchecked exception.
 */
public class XmlReader {

	private final KXmlParser parser = new KXmlParser();

	public XmlReader(Reader reader) {
		try {
			parser.setInput(reader);
		} catch (XmlPullParserException e) {
			// Checked parser exceptions become RuntimeException with only the message text, so
			// callers need no throws clause.
			throw new RuntimeException(e.toString());
		}
	}

	public int getEventType() {
		try {
			return parser.getEventType();
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public int next() {
		try {
			return parser.next();
		} catch (XmlPullParserException e) {
			// A read failure of the reply is turned unchecked in the same way as a parse error.
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public String getName() {
		return parser.getName();
	}

	public String getText() {
		return parser.getText();
	}

	public String getAttribute(String name) {
		// The null namespace looks the attribute up by name alone. A missing attribute gives null.
		return parser.getAttributeValue(null, name);
	}
}
