// Stand-in for Vitamio's io.vov.vitamio.utils.DateUtils: the current date and time as text.
package io.vov.vitamio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDate() {
        return getDate("yyyy-MM-dd HH:mm:ss");
    }

    public static String getDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
