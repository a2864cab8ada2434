package com.gallerix.y_15_self_check.bean;

/**
 * One item of the food-production self-check table (食品生产企业自查表): its number, its text and two
 * flags the form passes (both false for an ordinary item).
 */
public class SCQYZCBean {

    private String number;
    private String content;
    private boolean keyItem;
    private boolean title;

    public SCQYZCBean(String number, String content, boolean keyItem, boolean title) {
        this.number = number;
        this.content = content;
        this.keyItem = keyItem;
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }
}
