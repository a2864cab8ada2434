package com.gallerix.y_15_self_check.util;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Text helpers of the self-check screens.
 */
public class SelfStringTool {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;'\\[\\]<>/?~！@#￥%…&*（）—+|{}【】‘；：”“’。、？\\\\]");

    /** True for non-empty text of digits only (a self-check number); false for names and empty text. */
    public static boolean isNum(String text) {
        return text != null && text.length() > 0 && text.matches("[0-9]+");
    }

    /** Limits the field to maxLength characters and refuses special characters as they are typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter special = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return SPECIAL.matcher(source.subSequence(start, end)).find() ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }

    /** A stored picture path as a path under the picture base: forward slashes, no leading slash. */
    public static String transPicpath(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /** Puts a red "*" before each label of a required field (the forms' "带*的选项为必填项"). */
    public static void updateLabelTextView(Context context, View parent, int[] ids) {
        for (int id : ids) {
            TextView label = (TextView) parent.findViewById(id);
            if (label == null || label.getText().toString().startsWith("*")) {
                continue;
            }
            SpannableStringBuilder text = new SpannableStringBuilder("*").append(label.getText());
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(text);
        }
    }
}
