/*
 * Holds a copy of a dictionary's entries and turns a TextView into a single-choice field over
 * them. initCY_DtypeResultAndRefresh replaces the entries, hookData shows the name for a stored
 * dvalue, and show opens a list dialog whose tap sets the text and passes the dvalue to the
 * callback. The entries must be loaded before hookData or show, because both read only the held
 * copy.
 */
package cn.mellavan.bright_kitchen.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;

/** Single-choice picker over a dictionary (CY_GET_DTYPE): shows the chosen name in its TextView and answers its dvalue. */
public class DictDialogManager {
    private final TextView textView;
    /**
     * Replaced on every init and empty until then, in which case show offers no rows and hookData
     * changes nothing.
     */
    private final List<CY_DtypeResult.ListObjectBean> items = new ArrayList<>();

    public DictDialogManager(TextView textView) {
        this.textView = textView;
    }

    /** Takes the dictionary (null while it has not loaded). */
    public void initCY_DtypeResultAndRefresh(CY_DtypeResult result) {
        items.clear();
        if (result != null && result.getListObject() != null) {
            items.addAll(result.getListObject());
        }
    }

    /** Shows the name of the entry whose dvalue is given. */
    public void hookData(String value) {
        for (CY_DtypeResult.ListObjectBean item : items) {
            // When no entry matches, the text stays as it was; when several match, the last one's
            // name stays.
            if (item.getDvalue() != null && item.getDvalue().equals(value)) {
                textView.setText(item.getDname());
            }
        }
    }

    public void show(final DictsDialogManager.ICallback callback) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getDname();
        }
        // A list dialog closes on the first tap, so that pick is final; the callback type is
        // DictsDialogManager's interface.
        new AlertDialog.Builder(textView.getContext())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items.get(which).getDname());
                        if (callback != null) {
                            callback.showResult(items.get(which).getDvalue());
                        }
                    }
                })
                .show();
    }
}
