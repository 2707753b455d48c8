package net.ralrivel.project.corelib.widget.loop;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True for null and for a text of length 0.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
