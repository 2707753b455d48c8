/*
 * Checks a resident identity number in three stages: shape by regex, birth date by strict parsing
 * and range, then the weighted check character for the 18-character form. The 15-digit form gets
 * "19" in front of its two-digit year and skips the check-character step. Input is trimmed and
 * upper-cased first, so surrounding spaces and a lower-case trailing x are accepted.
 */
package net.ralrivel.project.volcano.function.login.view.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验：15 位（全数字）或 18 位（前 17 位数字，末位数字或 X）；
 * 出生日期须为真实日期且不晚于今天，18 位号码须通过校验码（GB 11643）。
 */
public class IDCard {

    /**
     * One weight for each of the first 17 digits, paired by index in the sum loop.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; entry k is the expected last character.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return 号码有效时为 true
     * @throws ParseException 出生日期无法解析时
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        String birthday;
        // Only 15 digits, or 17 digits followed by a digit or X, get past here. Every other length
        // or character returns false before any date work.
        if (id.matches("\\d{15}")) {
            // Characters 6 to 11 hold YYMMDD, so "850101" becomes "19850101".
            birthday = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[\\dX]")) {
            // Characters 6 to 13 already hold YYYYMMDD.
            birthday = id.substring(6, 14);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // With lenient parsing off, an impossible date such as month 13 or February 30 makes parse
        // throw ParseException to the caller, instead of rolling over into a valid date.
        format.setLenient(false);
        Date date = format.parse(birthday);
        Calendar earliest = Calendar.getInstance();
        earliest.clear();
        earliest.set(1900, Calendar.JANUARY, 1);
        // A birth date later than now, or before 1900-01-01, is rejected. A birth date of today
        // parses to midnight and passes. The 1900 bound can only fail for the 18-digit form,
        // because the 15-digit form always starts with "19".
        if (date.after(new Date()) || date.before(earliest.getTime())) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        // Only the first 17 characters are summed. The regex guarantees they are digits, so
        // subtracting '0' gives each digit's value.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 167 gives 167 % 11 = 2, so the last character must be 'X'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
