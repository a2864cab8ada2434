package cn.mellavan.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Dates are yyyy-MM-dd; server date-times (yyyy-MM-dd HH:mm:ss, or epoch milliseconds)
 * are read too. Weeks run Monday to Sunday.
 */
public class TimeTools {

    private static final String DAY = "yyyy-MM-dd";
    private static final String[] READ_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** The date part (yyyy-MM-dd) of a server date or date-time; "" for none, other text unchanged. */
    public static String cutTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        Date date = parse(time);
        return date == null ? time : format(date, DAY);
    }

    /** The current time in the given pattern. */
    public static String getSystemDateTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * end minus start, both read with pattern, in whole units: "day", "hour", "min" or "sec"
     * (e.g. start today and end tomorrow give 1 day, end yesterday gives -1).
     */
    public static Long dateDiff(String start, String end, String pattern, String unit) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long millis = format.parse(end.trim()).getTime() - format.parse(start.trim()).getTime();
            long divisor;
            if ("hour".equals(unit)) {
                divisor = 3600000L;
            } else if ("min".equals(unit)) {
                divisor = 60000L;
            } else if ("sec".equals(unit)) {
                divisor = 1000L;
            } else {
                divisor = 86400000L;
            }
            return Math.round((double) millis / divisor);
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** Month (1-12) of a date. */
    public static int getMonthOfTime(String time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    /** Week of its month of a date, the first (possibly partial) week being 1. */
    public static int getWeekOfMonth(String time) {
        return calendar(time).get(Calendar.WEEK_OF_MONTH);
    }

    public static String getMonthFirstDay(String time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), DAY);
    }

    public static String getMonthEndDay(String time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c.getTime(), DAY);
    }

    /** Monday of the date's week. */
    public static String getWeekFirstDay(String time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return format(c.getTime(), DAY);
    }

    /** Sunday of the date's week. */
    public static String getWeekEndDay(String time) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return format(c.getTime(), DAY);
    }

    /** {Monday, Sunday} of the week step weeks after (negative: before) the date's week. */
    public static String[] getNextWeek(String time, int step) {
        Calendar c = calendar(time);
        c.add(Calendar.WEEK_OF_YEAR, step);
        String day = format(c.getTime(), DAY);
        return new String[]{getWeekFirstDay(day), getWeekEndDay(day)};
    }

    /** {first day, last day} of the month step months after (negative: before) the date's month. */
    public static String[] getNextMonth(String time, int step) {
        Calendar c = calendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, step);
        String day = format(c.getTime(), DAY);
        return new String[]{getMonthFirstDay(day), getMonthEndDay(day)};
    }

    /** Title of a daily food-safety check, e.g. "2024年03月05日食品安全检查". */
    public static String getFoodSafetyCheckTime(String time) {
        Date date = parse(time);
        return date == null ? cutTime(time) : format(date, "yyyy年MM月dd日") + "食品安全检查";
    }

    /**
     * Lets the user pick opening and closing times (shown pre-set from current, "HH:mm-HH:mm") and
     * writes the chosen range into view in that form.
     */
    public static void getTimeSlot(Context context, final TextView view, String current, String cancelText) {
        int[] from = {8, 0};
        int[] to = {18, 0};
        if (current != null && current.matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
            String[] parts = current.split("[-:]");
            from = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            to = new int[]{Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TimePicker start = timePicker(context, from);
        final TimePicker end = timePicker(context, to);
        layout.addView(start);
        layout.addView(end);
        new AlertDialog.Builder(context)
                .setTitle("请选择营业时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.setText(String.format(Locale.CHINA, "%02d:%02d-%02d:%02d",
                                start.getCurrentHour(), start.getCurrentMinute(),
                                end.getCurrentHour(), end.getCurrentMinute()));
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    private static TimePicker timePicker(Context context, int[] time) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setCurrentHour(time[0]);
        picker.setCurrentMinute(time[1]);
        return picker;
    }

    private static Calendar calendar(String time) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);
        Date date = parse(time);
        c.setTime(date == null ? new Date() : date);
        return c;
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d{12,13}")) {
            return new Date(Long.parseLong(t));
        }
        for (String pattern : READ_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                Date date = format.parse(t);
                if (date != null) {
                    return date;
                }
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
