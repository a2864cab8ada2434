/*
 * Checks run in order and the first failure returns its message: length, digits, birth date,
 * region code, then the check character for 18-character numbers only.
 */
package cn.mellavan.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Checks a mainland resident ID number. */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    /**
     * "" for a valid number (18 characters, or the old 15 digits); otherwise the reason, to show
     * the user.
     */
    public static String IDCardValidate(String id) {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        String upper = id.toUpperCase(Locale.ROOT);
        // A 15-digit number becomes a 17-digit body by putting "19" after the six-digit region,
        // e.g. 110105491231002 gives 11010519491231002, so later checks treat both forms alike.
        String body = upper.length() == 18 ? upper.substring(0, 17) : upper.substring(0, 6) + "19" + upper.substring(6);
        if (!body.matches("\\d{17}") || (upper.length() == 18 && !upper.substring(17).matches("[0-9X]"))) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        String birth = body.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19490230 instead of rolling them into March.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar earliest = Calendar.getInstance();
        earliest.set(1900, Calendar.JANUARY, 1);
        if (date.after(new Date()) || date.before(earliest.getTime())) {
            return "身份证生日不在有效范围。";
        }
        // The commas around the two digits make only whole codes match.
        if (!PROVINCES.contains("," + body.substring(0, 2) + ",")) {
            return "身份证地区编码错误。";
        }
        if (upper.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum modulo 11 picks the expected character: remainder 0 expects '1',
            // and remainder 2 expects 'X'.
            if (CHECK_CODES.charAt(sum % 11) != upper.charAt(17)) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }
}
