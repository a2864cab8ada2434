/*
 * Holds one record object of nineteen string fields together with a list of CeQualitylicinfoBean
 * entries of four strings each, on top of whatever BaseEntity supplies. Both nested classes are
 * static and Serializable, so a record or a single licence can be serialized apart from the
 * wrapper. Every setter stores its argument unchanged and every getter hands back the same
 * reference; there is no validation, conversion or defaulting, so unset fields and the list read
 * as null.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One purchase record with its quality licences (SPJHDetail).
 */
public class LT_SPJHUpdateEntity extends BaseEntity {
    /**
     * Null until set; calling the setter swaps in a whole new record rather than merging its
     * fields into the old one.
     */
    private ListObjectBean listObject;
    /**
     * Stored by reference, so adding to the list returned by the getter changes this entity's list
     * too; duplicates are kept, since nothing here checks them.
     */
    private List<CeQualitylicinfoBean> ceQualitylicinfolist;

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public List<CeQualitylicinfoBean> getCeQualitylicinfolist() {
        return ceQualitylicinfolist;
    }

    public void setCeQualitylicinfolist(List<CeQualitylicinfoBean> ceQualitylicinfolist) {
        this.ceQualitylicinfolist = ceQualitylicinfolist;
    }

    public static class ListObjectBean implements Serializable {
        private String id;
        private String barcode;
        private String mdsename;
        private String lotnumber;
        /**
         * Kept as text, so any numeric work must parse it first; compared as strings, "10" sorts
         * before "9".
         */
        private String quan;
        /**
         * Raw text; this class neither parses it nor checks its format.
         */
        private String regdate;
        private String regno;
        private String entername;
        private String supplyenter;
        private String supplyregno;
        /**
         * The three coldstore fields are set independently; nothing here keeps them consistent
         * with one another.
         */
        private String coldstoreid;
        private String coldstorelkname;
        private String coldstoreregno;
        private String foodtype;
        private String ncovtype;
        private String savedate;
        private String typespf;
        private String unit;
        private String userid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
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

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getEntername() {
            return entername;
        }

        public void setEntername(String entername) {
            this.entername = entername;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getSupplyregno() {
            return supplyregno;
        }

        public void setSupplyregno(String supplyregno) {
            this.supplyregno = supplyregno;
        }

        public String getColdstoreid() {
            return coldstoreid;
        }

        public void setColdstoreid(String coldstoreid) {
            this.coldstoreid = coldstoreid;
        }

        public String getColdstorelkname() {
            return coldstorelkname;
        }

        public void setColdstorelkname(String coldstorelkname) {
            this.coldstorelkname = coldstorelkname;
        }

        public String getColdstoreregno() {
            return coldstoreregno;
        }

        public void setColdstoreregno(String coldstoreregno) {
            this.coldstoreregno = coldstoreregno;
        }

        public String getFoodtype() {
            return foodtype;
        }

        public void setFoodtype(String foodtype) {
            this.foodtype = foodtype;
        }

        public String getNcovtype() {
            return ncovtype;
        }

        public void setNcovtype(String ncovtype) {
            this.ncovtype = ncovtype;
        }

        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Static nested with four String fields, so one licence serializes without its record or the
     * wrapper.
     */
    public static class CeQualitylicinfoBean implements Serializable {
        private String lictype;
        private String licno;
        /**
         * Kept as text; no date parsing or range check happens in this class.
         */
        private String licexpiry;
        private String picpath;

        public String getLictype() {
            return lictype;
        }

        public void setLictype(String lictype) {
            this.lictype = lictype;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLicexpiry() {
            return licexpiry;
        }

        public void setLicexpiry(String licexpiry) {
            this.licexpiry = licexpiry;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
