/*
 * Turns a Calendar into text by replacing the first occurrence of each token in the pattern with
 * its zero-padded field; tokens missing from the pattern are skipped.
 */
package unnamed;

import java.util.Calendar;

/**
 * Date patterns of yyyy, MM, dd, HH and mm.
 */
public class DateFormats {

	public static String defaultPattern() {
		return "yyyy-MM-dd";
	}

	public static String format(Calendar calendar, String pattern) {
		String text = pattern;
		text = replace(text, "yyyy", calendar.get(Calendar.YEAR), 4);
		// Calendar months count from 0, so the +1 makes MONTH 2 print as 03.
		text = replace(text, "MM", calendar.get(Calendar.MONTH) + 1, 2);
		text = replace(text, "dd", calendar.get(Calendar.DAY_OF_MONTH), 2);
		text = replace(text, "HH", calendar.get(Calendar.HOUR_OF_DAY), 2);
		return replace(text, "mm", calendar.get(Calendar.MINUTE), 2);
	}

	private static String replace(String text, String token, int value, int digits) {
		int at = text.indexOf(token);
		if (at < 0)
			return text;
		String number = String.valueOf(value);
		// Pads on the left only, so 7 with 2 digits gives 07; a value with more digits than asked
		// stays whole.
		while (number.length() < digits)
			number = "0" + number;
		return text.substring(0, at) + number + text.substring(at + token.length());
	}
}
