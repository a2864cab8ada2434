package com.gallerix.y_15_self_check.bean;

import android.text.TextUtils;
import android.widget.EditText;

import com.gallerix.y_15_self_check.Constant;
import com.gallerix.y_15_self_check.util.SelfStringTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the self-check forms: the required-field check, today's date and the time of day that
 * the forms append to a date, and the address of a stored picture.
 */
public class BaseParm {

    /**
     * True when every field holds text. Each empty field is marked with an error, so the user sees
     * which required fields are missing.
     */
    public static boolean getBitianStation(List<EditText> list) {
        boolean ok = true;
        for (EditText editText : list) {
            if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
                if (editText != null) {
                    editText.setError("必填项");
                }
                ok = false;
            }
        }
        return ok;
    }

    /** Today as yyyy-MM-dd. */
    public static String getYYMMDD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The time of day with a leading space (" HH:mm:ss"), so that date + gethhmmss() is a full date-time. */
    public static String gethhmmss() {
        return new SimpleDateFormat(" HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The address under which a stored picture path is served. */
    public static String transPicpath(String path) {
        return Constant.HTTP0 + SelfStringTool.transPicpath(path);
    }
}
