package com.gallerix.y_15_self_check.bean;

/**
 * One item of a self-check table: its number, its text, two flags ("true"/"false") and the number of
 * answers it offers (2: 是/否, 3: 是/否/合理缺项).
 */
public class FoodSaleComSCBean {

    private String number;
    private String content;
    private String enable;
    private String show;
    private int type;

    public FoodSaleComSCBean(String number, String content, String enable, String show, int type) {
        this.number = number;
        this.content = content;
        this.enable = enable;
        this.show = show;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
