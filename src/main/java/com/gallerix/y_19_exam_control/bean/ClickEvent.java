package com.gallerix.y_19_exam_control.bean;

/**
 * EventBus event posted when an exam is picked: the exam (data), its title (str) and which action
 * it is for (position).
 */
public class ClickEvent {

    private Object data;
    private String str;
    private int position;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
