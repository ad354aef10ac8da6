package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Word wrap: breaks a text into lines at spaces and new lines.
 */
public class TextLayout {

	/**
	 * Adds the lines of the text to lines: the first at most firstWidth wide, the others at most
	 * width, none wider than maxWidth. A word wider than a line is broken. With maxLines above 0,
	 * the text is cut after that many lines and the last one ends with the ellipsis.
	 */
	public static void wrap(String text, Font font, int firstWidth, int width, int maxWidth,
			String ellipsis, int maxLines, ItemList lines) {
		int start = 0;
		int length = text.length();
		while (start < length) {
			// At least 1 pixel, so a zero or negative width still gives a limit. Only the first
			// line uses firstWidth.
			int limit = Math.max(1, Math.min(lines.size() == 0 ? firstWidth : width, maxWidth));
			int end = start;
			int lastSpace = -1;
			while (end < length && text.charAt(end) != '\n'
					&& font.substringWidth(text, start, end - start + 1) <= limit) {
				if (text.charAt(end) == ' ')
					lastSpace = end;
				end++;
			}
			// Break back at the last space in the line, unless it is at the start. A word with no
			// space before it is cut where it overflows.
			if (end < length && text.charAt(end) != '\n' && text.charAt(end) != ' ' && lastSpace > start)
				end = lastSpace;
			else if (end == start && (end == length || text.charAt(end) != '\n'))
				end = start + 1;
			String line = text.substring(start, end);
			// On the last allowed line, with text still left, characters are dropped until the
			// line and the ellipsis fit.
			if (maxLines > 0 && lines.size() == maxLines - 1 && end < length) {
				while (line.length() > 0 && font.stringWidth(line + ellipsis) > limit)
					line = line.substring(0, line.length() - 1);
				lines.add(line + ellipsis, font.stringWidth(line + ellipsis));
				return;
			}
			lines.add(line, font.stringWidth(line));
			start = end;
			// Only the one space or new line the break fell on is skipped. Further spaces begin
			// the next line.
			if (start < length && (text.charAt(start) == ' ' || text.charAt(start) == '\n'))
				start++;
		}
	}
}
