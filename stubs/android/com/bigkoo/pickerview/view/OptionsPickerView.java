// Stands in for com.bigkoo.pickerview (Android-PickerView): the linked (up to three level) options
// picker. Plain Android: one AlertDialog list per level, shown one after the other; the next level
// is offered only when the chosen item has sub-options. When the last level is chosen the listener
// gets the three indexes (0 for a level that has no options).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        pick(options1, new Picked() {
            @Override
            public void onPicked(final int i1, View v) {
                List<T> level2 = options2 == null || i1 >= options2.size() ? null : options2.get(i1);
                if (level2 == null || level2.isEmpty()) {
                    select(i1, 0, 0, v);
                    return;
                }
                pick(level2, new Picked() {
                    @Override
                    public void onPicked(final int i2, View v) {
                        List<T> level3 = options3 == null || i1 >= options3.size() || options3.get(i1) == null
                                || i2 >= options3.get(i1).size() ? null : options3.get(i1).get(i2);
                        if (level3 == null || level3.isEmpty()) {
                            select(i1, i2, 0, v);
                            return;
                        }
                        pick(level3, new Picked() {
                            @Override
                            public void onPicked(int i3, View v) {
                                select(i1, i2, i3, v);
                            }
                        });
                    }
                });
            }
        });
    }

    private void select(int i1, int i2, int i3, View v) {
        if (listener != null) {
            listener.onOptionsSelect(i1, i2, i3, v);
        }
    }

    private interface Picked {
        void onPicked(int index, View v);
    }

    private void pick(List<T> items, final Picked picked) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is handed the dialog's list view, unlike the library, which
                        // passes the view given to show(View), or null after a plain show().
                        picked.onPicked(which, dialog[0].getListView());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** An item's text: its getPickerViewText() where it has one (as the library shows it), else toString(). */
    static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
