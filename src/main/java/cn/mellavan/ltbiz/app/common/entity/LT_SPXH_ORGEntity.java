/*
 * Holds eleven string fields for one item, with a getter and a setter for each and no parent class
 * or nested types. Every value is raw text and nothing is derived from anything else. The class
 * does not implement Serializable.
 */
package cn.mellavan.ltbiz.app.common.entity;

/**
 * One product line of a purchase record, as the product picker hands it over (JSON slot 7 of its result).
 */
public class LT_SPXH_ORGEntity {
    private String mdsename;
    private String barcode;
    private String brand;
    private String price;
    private String proadd;
    private String quan;
    private String regdate;
    private String savedate;
    /**
     * Stored on its own, not computed from price and quan: with price "2.5", calling setQuan("4")
     * leaves this field holding whatever text was set before, not "10".
     */
    private String totalprice;
    private String typespf;
    private String unit;

    public String getMdsename() {
        return mdsename;
    }

    public void setMdsename(String mdsename) {
        this.mdsename = mdsename;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProadd() {
        return proadd;
    }

    public void setProadd(String proadd) {
        this.proadd = proadd;
    }

    public String getQuan() {
        return quan;
    }

    public void setQuan(String quan) {
        this.quan = quan;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getSavedate() {
        return savedate;
    }

    public void setSavedate(String savedate) {
        this.savedate = savedate;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTypespf() {
        return typespf;
    }

    public void setTypespf(String typespf) {
        this.typespf = typespf;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
