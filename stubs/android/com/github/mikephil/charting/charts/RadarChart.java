// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.RadarChart: draws the web, spoke labels, one filled polygon per data set, legend and description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    public void notifyDataSetChanged() {
        float max = 0f;
        if (mData != null) {
            for (IRadarDataSet set : mData.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    max = Math.max(max, set.getYMax());
                }
            }
        }
        mYAxis.calculate(0f, max);
        mXAxis.calculate(0f, mData == null ? 1f : mData.getMaxEntryCount());
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        int spokes = mData == null ? 0 : mData.getMaxEntryCount();
        applyText(mTextPaint, mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
        float labelRoom = mTextPaint.getTextSize() * 2f + Utils.convertDpToPixel(8f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + (mLegend.isEnabled() ? mLegend.getTextSize() / 2f : 0f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelRoom - (mLegend.isEnabled() ? mLegend.getTextSize() : 0f);
        if (spokes >= 3 && radius > 0) {
            if (mYAxis.getAxisMaximum() <= mYAxis.getAxisMinimum()) {
                notifyDataSetChanged();
            }
            float slice = 360f / spokes;
            float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mWebColor);
            mPaint.setAlpha(mWebAlpha);
            mPaint.setStrokeWidth(mWebLineWidth);
            for (int i = 0; i < spokes; i++) {
                c.drawLine(cx, cy, pointX(cx, radius, slice * i), pointY(cy, radius, slice * i), mPaint);
            }
            mPaint.setColor(mWebColorInner);
            mPaint.setAlpha(mWebAlpha);
            mPaint.setStrokeWidth(mInnerWebLineWidth);
            float[] rings = mYAxis.computeLabels();
            for (float v : rings) {
                float r = (v - mYAxis.getAxisMinimum()) / range * radius;
                if (r <= 0f) {
                    continue;
                }
                Path ring = new Path();
                for (int i = 0; i < spokes; i++) {
                    float x = pointX(cx, r, slice * i), y = pointY(cy, r, slice * i);
                    if (i == 0) {
                        ring.moveTo(x, y);
                    } else {
                        ring.lineTo(x, y);
                    }
                }
                ring.close();
                c.drawPath(ring, mPaint);
                if (mYAxis.isDrawLabelsEnabled()) {
                    applyText(mTextPaint, mYAxis.getTypeface(), mYAxis.getTextSize(), mYAxis.getTextColor());
                    c.drawText(mYAxis.getValueFormatter().getAxisLabel(v, mYAxis), cx + 4f, cy - r, mTextPaint);
                }
            }
            mPaint.setAlpha(255);
            // Entry values are never drawn here, though the library draws them by default.
            for (IRadarDataSet set : mData.getDataSets()) {
                Path p = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float v = set.getEntryForIndex(i).getY() * mPhaseY;
                    // A NaN or infinite value puts its point at the center here, whereas the
                    // library skips NaN points.
                    float r = Float.isNaN(v) || Float.isInfinite(v) ? 0f : (v - mYAxis.getAxisMinimum()) / range * radius;
                    float x = pointX(cx, r, slice * i * mPhaseX), y = pointY(cy, r, slice * i * mPhaseX);
                    if (i == 0) {
                        p.moveTo(x, y);
                    } else {
                        p.lineTo(x, y);
                    }
                }
                p.close();
                if (set.isDrawFilledEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    c.drawPath(p, mPaint);
                    mPaint.setAlpha(255);
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(set.getLineWidth());
                c.drawPath(p, mPaint);
            }
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                applyText(mTextPaint, mXAxis.getTypeface(), mXAxis.getTextSize(), mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float lr = radius + mTextPaint.getTextSize() + mXAxis.getYOffset();
                for (int i = 0; i < spokes; i++) {
                    String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
                    c.drawText(label, pointX(cx, lr, slice * i) + mXAxis.getXOffset(), pointY(cy, lr, slice * i) + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
                mTextPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mData != null) {
            for (IRadarDataSet set : mData.getDataSets()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
        drawDescription(c);
        drawLegend(c, labels, colors);
    }

    /** Spokes start at the top and go clockwise. */
    private static float pointX(float cx, float r, float angle) {
        return cx + r * (float) Math.cos(Math.toRadians(angle - 90f));
    }

    private static float pointY(float cy, float r, float angle) {
        return cy + r * (float) Math.sin(Math.toRadians(angle - 90f));
    }
}
