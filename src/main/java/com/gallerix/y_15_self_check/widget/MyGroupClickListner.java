package com.gallerix.y_15_self_check.widget;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Consumes taps on a group header, so the self-check groups stay expanded.
 */
public class MyGroupClickListner implements ExpandableListView.OnGroupClickListener {

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
