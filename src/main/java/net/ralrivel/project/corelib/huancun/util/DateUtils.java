/*
 * Converts cache timestamps between Date and text. Both format constants hold the same pattern, so
 * a string written with one parses back with the other.
 */
package net.ralrivel.project.corelib.huancun.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 缓存记录的时间与字符串互转
 */
public class DateUtils {
    /** 写入缓存表的时间格式（24小时制，到秒） */
    public static final String YMDHMS_24HOUR_DATE_FORMAT_S = "yyyy-MM-dd HH:mm:ss";
    /** 读取缓存表时间的格式，与写入格式一致 */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String date2String(String format, Date date) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is ever shared
        // between threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败或为空时返回 null
     */
    public static Date String2Date(String str, String format) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
