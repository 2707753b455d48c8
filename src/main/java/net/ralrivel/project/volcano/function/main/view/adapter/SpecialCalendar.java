/*
 * Provides the calendar arithmetic for a month grid: a leap-year test, the days in a month, and
 * the weekday of a month's first day. The day count takes a leap flag, such as the result of
 * isLeapYear, rather than a year.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import java.util.Calendar;

/**
 * 日历计算：闰年、某月天数、某月第一天是星期几
 */
public class SpecialCalendar {

    /**
     * 是否为闰年
     */
    public boolean isLeapYear(int year) {
        // Example: 2024 and 2000 are leap years, and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数，月份从 1 开始；0 表示上一年的 12 月
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        // Any month other than 2, 4, 6, 9 and 11 falls to 31, which covers both 0 (the previous
        // December) and 12.
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 某月第一天是星期几（0 为星期日，6 为星期六），月份从 1 开始
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field so that the time of day and other values from the current
        // moment do not carry over.
        calendar.clear();
        // Calendar months start at 0, hence month - 1.
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
