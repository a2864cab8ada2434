/*
 * Lays out rows like LinearLayoutManager, but smoothScrollToPosition uses its own
 * LinearSmoothScroller. That scroller aligns the target with the start of a vertical list and
 * spends a fixed, slow time per pixel. Each call builds a new scroller, and starting it replaces
 * any smooth scroll already running.
 */
package cn.mellavan.cybiz.app.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Linear layout manager whose smoothScrollToPosition scrolls slowly and puts the target row at the top.
 */
public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 100/480 ≈ 0.21 ms, so a 1000-pixel
                // scroll takes about 208 ms; screens of lower density spend longer on each pixel.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
