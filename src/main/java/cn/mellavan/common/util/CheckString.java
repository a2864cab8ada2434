package cn.mellavan.common.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Input checks of the record forms.
 */
public class CheckString {

    /**
     * Whether the text of editText is longer than max characters; if so, tells the user which
     * field (label) is too long.
     */
    public static boolean lengthLimit(Context context, EditText editText, String label, int max) {
        if (editText.getText().toString().trim().length() > max) {
            Toast.makeText(context, label + "不能超过" + max + "个字", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
