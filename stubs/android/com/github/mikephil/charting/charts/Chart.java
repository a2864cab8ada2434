// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: a View holding data, description, legend and marker; subclasses draw the data on the Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    /** Animation phases: the share of the x range and of the y values drawn (1 = all). */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data; the chart draws empty until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes the axis ranges from the current data. */
    public abstract void notifyDataSetChanged();

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, Easing.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator ax = ValueAnimator.ofFloat(0f, 1f);
        ax.setDuration(durationMillisX);
        ax.setInterpolator(easing);
        ax.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator ay = ValueAnimator.ofFloat(0f, 1f);
        ay.setDuration(durationMillisY);
        ay.setInterpolator(easing);
        ay.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ax.start();
        ay.start();
    }

    protected void applyText(Paint p, Typeface tf, float size, int color) {
        p.setTypeface(tf);
        p.setTextSize(size);
        p.setColor(color);
    }

    /** Draws the description right-aligned at its position, or at the bottom right corner. */
    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null) {
            return;
        }
        applyText(mTextPaint, mDescription.getTypeface(), mDescription.getTextSize(), mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        MPPointF pos = mDescription.getPosition();
        // Without a set position, the text sits at the view's corner less the description offsets,
        // whereas the library also subtracts the chart's content offsets.
        float x = pos != null ? pos.x : getWidth() - mDescription.getXOffset();
        float y = pos != null ? pos.y : getHeight() - mDescription.getYOffset();
        c.drawText(mDescription.getText(), x, y, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws one form and label per data set in a row (or column) at the legend's alignment. */
    protected void drawLegend(Canvas c, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        applyText(mTextPaint, mLegend.getTypeface(), mLegend.getTextSize(), mLegend.getTextColor());
        float form = mLegend.getFormSize();
        float gap = Utils.convertDpToPixel(4f);
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float lineHeight = Math.max(form, mTextPaint.getTextSize()) + mLegend.getYEntrySpace();
        float total = 0f;
        for (String l : labels) {
            total += form + gap + mTextPaint.measureText(l == null ? "" : l) + mLegend.getXEntrySpace();
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - (horizontal ? total : 0f)) / 2f;
                break;
            case RIGHT:
                // A vertical legend on the right is placed as if it were six form sizes wide,
                // whatever its labels, whereas the library measures the widest entry.
                x = getWidth() - mLegend.getXOffset() - (horizontal ? total : form * 6);
                break;
            default:
                x = mLegend.getXOffset();
        }
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() + lineHeight
                : getHeight() - mLegend.getYOffset() - (horizontal ? 0 : lineHeight * (labels.size() - 1));
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(mLegend.getFormLineWidth());
                c.drawLine(x, y - form / 2f, x + form, y - form / 2f, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                c.drawCircle(x + form / 2f, y - form / 2f, form / 2f, mPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                c.drawRect(x, y - form, x + form, y, mPaint);
            }
            c.drawText(label, x + form + gap, y, mTextPaint);
            if (horizontal) {
                x += form + gap + mTextPaint.measureText(label) + mLegend.getXEntrySpace();
            } else {
                y += lineHeight;
            }
        }
    }
}
