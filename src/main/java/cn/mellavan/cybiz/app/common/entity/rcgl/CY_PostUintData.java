/*
 * Collects fourteen strings for one shop form: userid, shoptye, managetype, managerange, shopaddr,
 * a lang/lat pair, picpath, businesshours, introduce, three regaddr parts and deviceinfo. Every
 * field starts null and is only stored and returned; no setter trims, checks or converts its
 * value, so any rule on format falls to the code that fills the form.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

/** The shop-maintenance form posted as jsonObject. */
public class CY_PostUintData {
    private String userid;
    private String shoptye;
    private String managetype;
    private String managerange;
    private String shopaddr;
    /**
     * lang and lat are strings, not numbers, so a value such as 30.25 keeps whatever digits and
     * precision the caller gives and is never rounded here.
     */
    private String lang;
    private String lat;
    private String picpath;
    /**
     * Free text; no time range is parsed.
     */
    private String businesshours;
    private String introduce;
    /**
     * The three regaddr fields are separate strings and are not joined or checked against each
     * other; setting one leaves the others untouched.
     */
    private String regaddrdl;
    private String regaddrzl;
    private String regaddrxl;
    /**
     * Stored as given; this class does not read it from the device itself.
     */
    private String deviceinfo;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShoptye() {
        return shoptye;
    }

    public void setShoptye(String shoptye) {
        this.shoptye = shoptye;
    }

    public String getManagetype() {
        return managetype;
    }

    public void setManagetype(String managetype) {
        this.managetype = managetype;
    }

    public String getManagerange() {
        return managerange;
    }

    public void setManagerange(String managerange) {
        this.managerange = managerange;
    }

    public String getShopaddr() {
        return shopaddr;
    }

    public void setShopaddr(String shopaddr) {
        this.shopaddr = shopaddr;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getBusinesshours() {
        return businesshours;
    }

    public void setBusinesshours(String businesshours) {
        this.businesshours = businesshours;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getRegaddrdl() {
        return regaddrdl;
    }

    public void setRegaddrdl(String regaddrdl) {
        this.regaddrdl = regaddrdl;
    }

    public String getRegaddrzl() {
        return regaddrzl;
    }

    public void setRegaddrzl(String regaddrzl) {
        this.regaddrzl = regaddrzl;
    }

    public String getRegaddrxl() {
        return regaddrxl;
    }

    public void setRegaddrxl(String regaddrxl) {
        this.regaddrxl = regaddrxl;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }
}
