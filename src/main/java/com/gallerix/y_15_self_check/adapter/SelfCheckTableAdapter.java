/*
 * Renders a two-level table of items with answer radio buttons and keeps the chosen answers in the
 * caller's states map, keyed by group index and then by item index within the group. Subclasses
 * supply each item's number, text and answer count. getChildView builds the rows and writes each
 * change into states, then recount rescans every answer into one count field. joinedAnswers reads
 * the same map back in group and item order, so that map is the one record of answers shared by
 * the table, the count field and the submitting form.
 */
package com.gallerix.y_15_self_check.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The self-check table shared by the forms' adapters: one group per header, one row per item with its
 * answer buttons. Answers are "1" 是 (conforms), "0" 否 (does not conform) and "2" 合理缺项 (not
 * applicable, on items that offer three answers). Each change recounts the "0" answers into the
 * failure-count field of the mode: the verification count in "hecha", the self-check count otherwise.
 * In "check" mode (viewing a stored record) the answers cannot be changed.
 */
abstract class SelfCheckTableAdapter<B> extends BaseExpandableListAdapter {

    /**
     * Parallel to LABELS: index i pairs a stored code with its label. An item offering n answers
     * uses the first n of both, so a two-answer item never offers "2".
     */
    private static final String[] ANSWERS = {"1", "0", "2"};
    private static final String[] LABELS = {"是", "否", "合理缺项"};

    private final String[] headers;
    private final HashMap<Integer, ArrayList<B>> map;
    private final Context context;
    /**
     * Owned by the caller and changed in place here on each answer change; a group or item without
     * an entry reads as "1".
     */
    private final HashMap<Integer, Map<Integer, String>> states;
    private final EditText hechaCountEdt;
    private final EditText zichaCountEdt;
    /**
     * Mode string: "hecha" sends the count to hechaCountEdt, "check" disables the buttons, and any
     * other value is editable and counts into zichaCountEdt.
     */
    private final String tiaojian;

    SelfCheckTableAdapter(String[] headers, HashMap<Integer, ArrayList<B>> map, Context context,
                          HashMap<Integer, Map<Integer, String>> states, EditText hechaCountEdt,
                          EditText zichaCountEdt, String tiaojian) {
        this.headers = headers;
        this.map = map;
        this.context = context;
        this.states = states;
        this.hechaCountEdt = hechaCountEdt;
        this.zichaCountEdt = zichaCountEdt;
        this.tiaojian = tiaojian;
    }

    abstract String number(B item);

    abstract String content(B item);

    /** How many answers the item offers: 2 (是/否) or 3 (是/否/合理缺项). */
    abstract int answerCount(B item);

    /** The answers in item order, joined by commas. */
    String joinedAnswers() {
        // Example: group 0 holding {0:"1",1:"0"} and group 1 holding {0:" 2"} gives "1,0,2"; with
        // no items the result is "".
        StringBuilder builder = new StringBuilder();
        for (int g = 0; g < getGroupCount(); g++) {
            for (int c = 0; c < getChildrenCount(g); c++) {
                // The comma goes before every answer except the first, so there is no trailing
                // comma.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(answer(g, c));
            }
        }
        return builder.toString();
    }

    private String answer(int group, int child) {
        Map<Integer, String> groupStates = states.get(group);
        String value = groupStates == null ? null : groupStates.get(child);
        // Missing answers default to "1" (conforms), and stored values are trimmed, so " 0" still
        // counts as a failure.
        return value == null ? "1" : value.trim();
    }

    /**
     * Walks every item rather than adjusting by the last change, so the field always matches the
     * states map; answers 1,0,0,2 write "2".
     */
    private void recount() {
        int failed = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            for (int c = 0; c < getChildrenCount(g); c++) {
                if ("0".equals(answer(g, c))) {
                    failed++;
                }
            }
        }
        // If the field chosen for the mode is null, the count is not written anywhere.
        EditText count = "hecha".equals(tiaojian) ? hechaCountEdt : zichaCountEdt;
        if (count != null) {
            count.setText(String.valueOf(failed));
        }
    }

    @Override
    public int getGroupCount() {
        // Only groups that have both a header and an item list are shown; getGroup and
        // getGroupView index headers within this count.
        return Math.min(headers.length, map.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<B> items = map.get(groupPosition);
        // A group index with no list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and item into one id; group 2, item 5 gives 2005. Ids stay distinct while
        // each group holds fewer than 1000 items, which the stable-id promise relies on.
        return groupPosition * 1000L + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled header only when it is a TextView; otherwise a new one is created.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = dp(8);
        header.setPadding(pad, pad, pad, pad);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setBackgroundColor(Color.rgb(0xE8, 0xF4, 0xFF));
        header.setText(headers[groupPosition]);
        return header;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        B item = map.get(groupPosition).get(childPosition);
        // A fresh row is built on every call, so no listener or checked state carries over from a
        // recycled view.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(6);
        row.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(number(item) + ". " + content(item));
        row.addView(text);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        String current = answer(groupPosition, childPosition);
        boolean editable = !"check".equals(tiaojian);
        for (int i = 0; i < answerCount(item); i++) {
            RadioButton button = new RadioButton(context);
            // Each button needs its own id so the RadioGroup can track which one is checked. The
            // tag carries the answer code that the listener stores.
            button.setId(View.generateViewId());
            button.setText(LABELS[i]);
            button.setTag(ANSWERS[i]);
            button.setEnabled(editable);
            group.addView(button);
            // If the stored answer is not offered by this item, for example "2" on a two-answer
            // item, no button starts checked.
            if (ANSWERS[i].equals(current)) {
                button.setChecked(true);
            }
        }
        // Attached only after the initial checks, so building a row neither writes states nor
        // recounts.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View checked = radioGroup.findViewById(checkedId);
                // Skips ids that resolve to no button, such as -1 when the group's check is
                // cleared.
                if (checked == null) {
                    return;
                }
                Map<Integer, String> groupStates = states.get(groupPosition);
                // Creates the group's map on the first change when the caller did not prefill it.
                if (groupStates == null) {
                    groupStates = new HashMap<Integer, String>();
                    states.put(groupPosition, groupStates);
                }
                groupStates.put(childPosition, (String) checked.getTag());
                recount();
            }
        });
        row.addView(group);
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density; 8 dp at density 2.0 gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
