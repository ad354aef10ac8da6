package unnamed;

import java.util.Vector;

/**
 * Splits a text into the parts between separators; empty parts are dropped.
 */
public class Tokenizer {

	public Vector tokens = new Vector();

	public Tokenizer(String text, String separator) {
		int start = 0;
		int end;
		while ((end = text.indexOf(separator, start)) != -1) {
			// Adjacent or leading separators give no empty token: ",a,,b" split at "," gives a and
			// b.
			if (end > start)
				tokens.addElement(text.substring(start, end));
			start = end + separator.length();
		}
		if (start < text.length())
			tokens.addElement(text.substring(start));
	}
}
