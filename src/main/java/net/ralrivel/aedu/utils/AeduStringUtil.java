package net.ralrivel.aedu.utils;

/**
 * String checks.
 */
public class AeduStringUtil {
	private AeduStringUtil() {
	}
	
	/**
	 * True for null and for a text of length 0; "null" or blanks are not empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
	
	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}
}
