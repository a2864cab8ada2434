package cn.mellavan.bright_kitchen.bean;

import android.view.View;

/**
 * EventBus event posted when a choice is tapped: what kind of choice, the tapped view, the chosen
 * value and its position.
 */
public class ClickEvent {

    public enum Type {
        CHOOSE_PROVINCE,
        CHOOSE_CITY
    }

    public Type type;
    public View view;
    public Object data;
    public int position;

    public ClickEvent(Type type, View view, Object data) {
        this.type = type;
        this.view = view;
        this.data = data;
    }

    public ClickEvent(Type type, View view, Object data, int position) {
        this(type, view, data);
        this.position = position;
    }
}
