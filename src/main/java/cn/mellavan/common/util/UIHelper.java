package cn.mellavan.common.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.x;

import java.util.Calendar;
import java.util.Locale;

public class UIHelper {

    /** A short toast over whatever screen is showing. */
    public static void showToast(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Picks a date (starting from the one shown, else today) and writes it into view as yyyy-MM-dd. */
    public static void showDatePicerDialog(Context context, final TextView view) {
        Calendar c = Calendar.getInstance();
        String shown = view.getText() == null ? "" : view.getText().toString().trim();
        if (shown.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] parts = shown.replaceFirst("(?s)^(\\d{4}-\\d{1,2}-\\d{1,2}).*$", "$1").split("-");
            c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].trim()));
        }
        showDatePicerDialog(context, c, new OnDatePicked() {
            @Override
            public void onDatePicked(String date) {
                view.setText(date);
            }
        });
    }

    /** Receives the picked date as yyyy-MM-dd. */
    public interface OnDatePicked {
        void onDatePicked(String date);
    }

    /** Picks a date starting from c and hands it on as yyyy-MM-dd. */
    public static void showDatePicerDialog(Context context, Calendar c, final OnDatePicked then) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                then.onDatePicked(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
