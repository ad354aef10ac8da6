package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text resource of the application.
 */
public class TextLoader {

	/** The resource's text, or "" when it is missing. */
	public String load(String name) {
		StringBuffer text = new StringBuffer();
		InputStream in = getClass().getResourceAsStream(name);
		// A missing resource gives the same empty text as an empty file.
		if (in == null)
			return "";
		try {
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			int c;
			while ((c = reader.read()) != -1)
				text.append((char) c);
			reader.close();
		} catch (IOException e) {
			System.out.println("Exception In Loading Text" + e);
		}
		return text.toString();
	}
}
