/*
 * Turns the time from a given date until now into a short Chinese phrase such as minutes, hours,
 * days, months or years ago, choosing the largest unit that the gap exceeds.
 */
package net.ralrivel.project.corelib.utils;

import java.util.Date;

public class TimeUtil {
    /**
     * 时间间隔换算值
     */
    private static final long year = 1000L * 60 * 60 * 24 * 31 * 12;
    /**
     * A month is counted as 31 days and a year as 12 such months, which is 372 days.
     */
    private static final long month = 1000 * 60 * 60 * 24 * 31L;
    private static final long day = 1000 * 60 * 60 * 24L;
    private static final long hour = 1000 * 60 * 60;
    private static final long minute = 1000 * 60;

    /**
     * 日期时间间隔文字描述转换(例如：1年前、2个月前、3分钟前)
     *
     * @param date 时间
     * @return 日期时间间隔文字描述
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r;

        // Comparisons are strict and division truncates: 90 minutes gives 1个小时前, while exactly one
        // minute or a future date gives 刚刚.
        if (diff > year) {
            r = diff / year;
            return r + "年前";
        }

        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }

        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }

        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }

        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }
}
