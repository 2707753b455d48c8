package net.ralrivel.aedu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting.
 */
public class AeduDateUtils {
	/**
	 * Pattern used when none is given, the server's date-time form.
	 */
	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
	
	private AeduDateUtils() {
	}
	
	/**
	 * Parses the text with the pattern (DEFAULT_PATTERN when null); null when it can't be parsed.
	 */
	public static Date String2Date(String str, String pattern) {
		if (str == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}
	
	/**
	 * Formats the date with the pattern (DEFAULT_PATTERN when null); "" for a null date.
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(date);
	}
}
