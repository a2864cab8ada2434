// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: the chart's caption, drawn right-aligned at its position.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        mPosition = new MPPointF(x, y);
    }

    /** Null until set: the chart then places the text at its bottom right corner. */
    public MPPointF getPosition() {
        return mPosition;
    }
}
