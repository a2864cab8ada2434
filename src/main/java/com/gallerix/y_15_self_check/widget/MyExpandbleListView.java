package com.gallerix.y_15_self_check.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that takes the full height of all its rows, so the whole self-check table
 * shows inside the form's ScrollView.
 */
public class MyExpandbleListView extends ExpandableListView {

    public MyExpandbleListView(Context context) {
        super(context);
    }

    public MyExpandbleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandbleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
