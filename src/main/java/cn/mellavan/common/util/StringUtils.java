package cn.mellavan.common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers for display and input checks. */
public class StringUtils {

    /** True for null, blank text or the text "null" (as servers send for missing values). */
    public static boolean isEmpty(CharSequence text) {
        if (text == null) {
            return true;
        }
        String s = text.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /** The value as text, "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }

    /** A number as text with at most two decimals and no trailing zeros ("65.0" gives "65"); other text is returned as is. */
    public static String getDecimalFormatStr2(String number) {
        try {
            DecimalFormat format = new DecimalFormat("0.##");
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(Double.parseDouble(number));
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    /** The date part of a server date-time, see TimeTools.cutTime. */
    public static String cutTime(String time) {
        return TimeTools.cutTime(time);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
