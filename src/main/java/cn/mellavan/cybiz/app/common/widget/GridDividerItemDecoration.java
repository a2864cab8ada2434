/*
 * Gives every cell of a RecyclerView a gap of mDividerWidth on its right and bottom, then paints
 * those gaps with one shared Paint beneath the items. The offsets and the drawing use the same
 * width, so the painted strips fill exactly the space reserved.
 */
package cn.mellavan.cybiz.app.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws lines of the given width and colour to the right of and below every cell of a grid.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final Paint mPaint;

    public GridDividerItemDecoration(int dividerWidth, int color) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no left or top gap, so the first column and row have no line before them; each
        // cell owns only its right and bottom edges.
        outRect.set(0, 0, mDividerWidth, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Example with width 2 and a child at (0,0)-(100,50): the right strip is
            // (100,0)-(102,52), which also fills the corner, and the bottom strip is
            // (0,50)-(100,52).
            c.drawRect(right, top, right + mDividerWidth, bottom + mDividerWidth, mPaint);
            c.drawRect(left, bottom, right, bottom + mDividerWidth, mPaint);
        }
    }
}
