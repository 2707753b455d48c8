package net.ralrivel.project.corelib.widget.loop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the loop pickers.
 */
public class DateUtils {

    /** the pickers' date form, e.g. 2021-05-09 */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    public static String date2String(String format, Date date) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
