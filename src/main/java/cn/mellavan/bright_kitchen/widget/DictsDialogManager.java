/*
 * Turns a TextView into a multiple-choice field over a dictionary's entries. items and the
 * parallel checked flags are replaced together on init, so index i of one always belongs to index
 * i of the other. hookData adds preselections from stored values, and show edits a copy of the
 * flags that only the positive button commits. Both paths end in showNames, which rewrites the
 * text from the committed flags.
 */
package cn.mellavan.bright_kitchen.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;

/**
 * Multiple-choice picker over a dictionary (CY_GET_DTYPE): shows the chosen names in its TextView,
 * joined by ",", and answers the chosen dvalues as "a,b,".
 */
public class DictsDialogManager {

    /** Receives the chosen dvalue(s). */
    public interface ICallback {
        void showResult(String result);
    }

    private final TextView textView;
    private final List<CY_DtypeResult.ListObjectBean> items = new ArrayList<>();
    /**
     * Parallel to items by index, and resized to items.size() on each init, which keeps the index
     * reads in hookData, show and showNames in range.
     */
    private boolean[] checked = new boolean[0];

    public DictsDialogManager(TextView textView) {
        this.textView = textView;
    }

    /** Takes the dictionary (null while it has not loaded) and clears the choice. */
    public void initCY_DtypeResultAndRefresh(CY_DtypeResult result) {
        items.clear();
        if (result != null && result.getListObject() != null) {
            items.addAll(result.getListObject());
        }
        checked = new boolean[items.size()];
    }

    /** Preselects the entries whose dvalue is in the comma-separated list, and shows their names. */
    public void hookData(String values) {
        if (values == null) {
            return;
        }
        // Each part is trimmed, so " a, b" matches dvalues a and b; flags that are already set
        // stay set, so repeated calls add to the choice rather than replace it.
        for (String v : values.split(",")) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDvalue() != null && items.get(i).getDvalue().equals(v.trim())) {
                    checked[i] = true;
                }
            }
        }
        showNames();
    }

    public void show(final ICallback callback) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getDname();
        }
        // The dialog ticks this copy, so cancelling or dismissing leaves checked and the text
        // unchanged.
        final boolean[] picking = checked.clone();
        new AlertDialog.Builder(textView.getContext())
                .setMultiChoiceItems(names, picking, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        picking[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked = picking;
                        showNames();
                        StringBuilder values = new StringBuilder();
                        for (int i = 0; i < items.size(); i++) {
                            if (checked[i]) {
                                // Every chosen dvalue is followed by a comma, e.g. entries 0 and 2
                                // with dvalues A and C give "A,C,"; with nothing chosen the
                                // callback gets an empty string.
                                values.append(items.get(i).getDvalue()).append(",");
                            }
                        }
                        if (callback != null) {
                            callback.showResult(values.toString());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showNames() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                // The separator goes only between names, so the shown text has no trailing comma,
                // unlike the values handed to the callback.
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(items.get(i).getDname());
            }
        }
        textView.setText(names.toString());
    }
}
