/*
 * Mutable holder of one text with its size and position; the drawing code reads these values, and
 * nothing here draws.
 */
package cn.mellavan.bright_kitchen.bean;


/**
 * A text drawn onto the certificate bitmap at (x, y).
 */
public class DrawEntity {

    private String text;
    /**
     * An int size, while the position uses floats.
     */
    private int textSize;
    private float x;
    private float y;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
