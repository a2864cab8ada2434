/*
 * Holds one dish's id, owner userid, name, typeid, price, cpstatus, picture path and remarks as
 * plain strings; nothing here checks or converts them.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;


/**
 * A dish as posted to CY_ADD_DISHES (jsonObject).
 */
public class CY_DishesEnter {

    private String id;
    private String userid;
    private String name;
    private String typeid;
    /**
     * Price is text, not a number, so any formatting or decimal check falls to the code that fills
     * it; a value such as 12.50 is kept exactly as given.
     */
    private String price;
    private String cpstatus;
    /**
     * picpath holds a path or address string only; no image data lives in this object.
     */
    private String picpath;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCpstatus() {
        return cpstatus;
    }

    public void setCpstatus(String cpstatus) {
        this.cpstatus = cpstatus;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
