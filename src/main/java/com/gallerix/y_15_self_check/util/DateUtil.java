package com.gallerix.y_15_self_check.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.mellavan.common.util.UIHelper;

/**
 * Date helpers: date pickers that write the chosen day (yyyy-MM-dd) into a field, and the current
 * date and time as text.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Offers a date picker that writes the chosen day into whichever of textView and editText is given. */
    public static void getData(Context context, final TextView textView, final EditText editText) {
        pick(context, textView != null ? textView : editText);
    }

    /** Offers a date picker that writes the chosen day into the field. */
    public static void showDatePicerDialog(Context context, EditText editText) {
        pick(context, editText);
    }

    /** Offers a date picker that writes the chosen day into the text view. */
    public static void showDatePicerDialog2(Context context, TextView textView) {
        pick(context, textView);
    }

    /** Now as yyyy-MM-dd HH:mm:ss (the photo watermark). */
    public static String getSystemDateTime() {
        return format(new Date(), DAY_TIME);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return format(new Date(), DAY_TIME);
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format(new Date(), DAY);
    }

    /** The moment the given number of days from now, as yyyy-MM-dd HH:mm:ss. */
    public static String getAfterDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DAY_TIME);
    }

    /** True when the text is a real day written as yyyy-MM-dd. */
    public static boolean isDateValid(String text) {
        if (TextUtils.isEmpty(text) || !text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The picker starts on the field's day when it holds one, else on today. */
    private static void pick(Context context, final TextView target) {
        if (target == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        String current = target.getText().toString();
        if (current.length() >= 10 && isDateValid(current.substring(0, 10))) {
            try {
                calendar.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(current.substring(0, 10)));
            } catch (ParseException ignored) {
                // keeps today
            }
        }
        UIHelper.showDatePicerDialog(context, calendar, new UIHelper.OnDatePicked() {
            @Override
            public void onDatePicked(String date) {
                target.setText(date);
            }
        });
    }
}
