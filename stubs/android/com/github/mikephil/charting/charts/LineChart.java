// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws its line data sets, axes, grid, limit lines, legend, description and the marker of the touched entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis only gets its range set here and is never drawn, whereas the library draws it
     * by default.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private Entry mHighlighted;
    private float left, top, right, bottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public void notifyDataSetChanged() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
            yMin = 0f;
            yMax = 1f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        mHighlighted = null;
    }

    private float px(float x) {
        return left + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - mAxisLeft.getAxisMinimum()) / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mXAxis.getAxisMaximum() <= mXAxis.getAxisMinimum()) {
            notifyDataSetChanged();
        }
        float pad = Utils.convertDpToPixel(8f);
        applyText(mTextPaint, mAxisLeft.getTypeface(), mAxisLeft.getTextSize(), mAxisLeft.getTextColor());
        float labelWidth = 0f;
        float[] yLabels = mAxisLeft.computeLabels();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            for (float v : yLabels) {
                labelWidth = Math.max(labelWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft)));
            }
        }
        left = pad + labelWidth + mAxisLeft.getXOffset();
        applyText(mTextPaint, mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
        float lastLabel = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mTextPaint.measureText(mXAxis.getValueFormatter().getAxisLabel(mXAxis.getAxisMaximum(), mXAxis)) / 2f : 0f;
        right = getWidth() - pad - lastLabel;
        top = pad + mTextPaint.getTextSize();
        bottom = getHeight() - pad - (mXAxis.isEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        drawYAxis(c, yLabels);
        drawXAxis(c);
        // Only the left axis's limit lines are drawn, as bare lines without labels, whereas the
        // library also draws right-axis limit lines and their labels.
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth());
            mPaint.setPathEffect(l.getDashPathEffect());
            Path p = new Path();
            p.moveTo(left, py(l.getLimit()));
            p.lineTo(right, py(l.getLimit()));
            c.drawPath(p, mPaint);
            mPaint.setPathEffect(null);
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mData != null) {
            c.save();
            c.clipRect(left, 0, left + (right - left) * mPhaseX, getHeight());
            for (LineDataSet set : mData.getDataSets()) {
                drawDataSet(c, set);
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
            c.restore();
        }
        drawDescription(c);
        drawLegend(c, labels, colors);
        if (mMarker != null && mHighlighted != null) {
            mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY(), 0));
            mMarker.draw(c, px(mHighlighted.getX()), py(mHighlighted.getY() * mPhaseY));
        }
    }

    private void drawYAxis(Canvas c, float[] yLabels) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        applyText(mTextPaint, mAxisLeft.getTypeface(), mAxisLeft.getTextSize(), mAxisLeft.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        for (float v : yLabels) {
            float y = py(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xFFDDDDDD);
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                Path p = new Path();
                p.moveTo(left, y);
                p.lineTo(right, y);
                c.drawPath(p, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                c.drawText(mAxisLeft.getValueFormatter().getAxisLabel(v, mAxisLeft), left - mAxisLeft.getXOffset(), y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.GRAY);
        c.drawLine(left, top, left, bottom, mPaint);
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        applyText(mTextPaint, mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        // TOP_INSIDE is treated like TOP and every other position like BOTTOM, so labels always
        // sit outside the plot, unlike the library's inside positions.
        boolean atTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float axisY = atTop ? top : bottom;
        for (float v : mXAxis.computeLabels()) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xFFDDDDDD);
                c.drawLine(x, top, x, bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float ty = atTop ? axisY - mXAxis.getYOffset() : axisY + mXAxis.getYOffset() + mTextPaint.getTextSize();
                c.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), x, ty, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.GRAY);
        c.drawLine(left, axisY, right, axisY, mPaint);
    }

    private void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        float prevX = px(values.get(0).getX());
        float prevY = py(values.get(0).getY() * mPhaseY);
        line.moveTo(prevX, prevY);
        for (int i = 1; i < values.size(); i++) {
            float x = px(values.get(i).getX());
            float y = py(values.get(i).getY() * mPhaseY);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // Both bezier modes share this curve, with intensity raised to at least 0.5; the
                // library uses the set's intensity as given and draws the two modes differently.
                float dx = (x - prevX) * Math.max(set.getCubicIntensity(), 0.5f);
                line.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, prevY);
                line.lineTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes at the plot's bottom edge, whereas the library closes it at a
            // level chosen by the set's fill formatter.
            fill.lineTo(prevX, bottom);
            fill.lineTo(px(values.get(0).getX()), bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : values) {
            float x = px(e.getX());
            float y = py(e.getY() * mPhaseY);
            mPaint.setColor(set.getCircleColor());
            c.drawCircle(x, y, set.getCircleRadius(), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                c.drawCircle(x, y, set.getCircleRadius() / 2f, mPaint);
            }
            if (mData.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                applyText(mTextPaint, mData.getValueTypeface(), mData.getValueTextSize(), mData.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // Values print as raw float text, such as 5.0 for 5, not through a value formatter
                // as in the library.
                c.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() * 2f, mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    /** A tap highlights the entry nearest to it; the marker is then drawn there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap counts, with no dragging or zooming, and tapping the highlighted
        // entry again keeps it, whereas the library clears the highlight.
        if (mData == null || event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                float d = Math.abs(px(e.getX()) - event.getX()) + Math.abs(py(e.getY()) - event.getY());
                if (d < best) {
                    best = d;
                    nearest = e;
                }
            }
        }
        mHighlighted = nearest;
        invalidate();
        return true;
    }
}
