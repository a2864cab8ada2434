package cn.mellavan.common.util;

import android.widget.EditText;

public class EditTextUtil {

    /**
     * Keeps a decimal input plain: at most maxIntegerDigits before the point and two after it,
     * "0" put before a leading point and no leading zeros ("05" gives "5").
     */
    public static void keepTwoDecimals(EditText editText, int maxIntegerDigits) {
        String text = editText.getText().toString();
        String kept = text;
        if (kept.startsWith(".")) {
            kept = "0" + kept;
        }
        while (kept.length() > 1 && kept.startsWith("0") && kept.charAt(1) != '.') {
            kept = kept.substring(1);
        }
        int point = kept.indexOf('.');
        String integer = point < 0 ? kept : kept.substring(0, point);
        String fraction = point < 0 ? null : kept.substring(point + 1);
        if (integer.length() > maxIntegerDigits) {
            integer = integer.substring(0, maxIntegerDigits);
        }
        if (fraction != null && fraction.length() > 2) {
            fraction = fraction.substring(0, 2);
        }
        kept = fraction == null ? integer : integer + "." + fraction;
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
