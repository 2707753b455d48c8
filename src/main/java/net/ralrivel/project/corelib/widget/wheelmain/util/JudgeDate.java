package net.ralrivel.project.corelib.widget.wheelmain.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text checks.
 */
public class JudgeDate {

    /**
     * True when the whole text is a real date in the given format, e.g. "2000-02-29" for
     * "yyyy-MM-dd"; "2001-02-29", "2000-13-01", "2000-03-15x" and empty text are not.
     */
    public static boolean isDate(String text, String dateFormat) {
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        formatter.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = formatter.parse(text.trim(), position);
        return date != null && position.getIndex() == text.trim().length();
    }
}
