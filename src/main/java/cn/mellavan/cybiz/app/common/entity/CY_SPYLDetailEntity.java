/*
 * Holds a detail reply: an error message, a flag, one ListObjectBean record and a list of DataBean
 * entries. Both nested classes are plain holders whose getters return the stored value unchanged,
 * so any field the reply lacks reads null and the flag reads false. The record and each entry both
 * carry their own barcode, id and userid, and nothing here matches or links them.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

public class CY_SPYLDetailEntity {

    private String errMessage;
    /**
     * A single record; null until set.
     */
    private ListObjectBean listObject;
    private boolean terminalExistFlag;
    /**
     * Null until set; the getter does not supply an empty list, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, iscomplete and savedate included, so any yes/no or date use needs
     * parsing first.
     */
    public static class ListObjectBean {
        /**
         * Declared ahead of the other fields; declaration order has no effect on the accessors.
         */
        private String proadd;

        public String getProadd() {
            return proadd;
        }

        public void setProadd(String proadd) {
            this.proadd = proadd;
        }

        /**
         * Shares its name with DataBean.barcode, but the two are set and read independently.
         */
        private String barcode;
        private String brand;
        private String busid;
        private String codetype;
        private String createtime;
        private String id;
        private String idSecKey;
        private String iscomplete;
        private String licid;
        private String mdsename;
        private String mycode;
        private String proenter;
        private String regno;
        private String savedate;
        private String spfwdl;
        private String typespf;
        private String unit;
        private String userid;

        /**
         * The accessors are listed in a different order from the fields, but each pair reads and
         * writes only its own field.
         */
        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBusid() {
            return busid;
        }

        public void setBusid(String busid) {
            this.busid = busid;
        }

        public String getCodetype() {
            return codetype;
        }

        public void setCodetype(String codetype) {
            this.codetype = codetype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        /**
         * Returns the raw text; no conversion to a boolean takes place.
         */
        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getLicid() {
            return licid;
        }

        public void setLicid(String licid) {
            this.licid = licid;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getMycode() {
            return mycode;
        }

        public void setMycode(String mycode) {
            this.mycode = mycode;
        }

        public String getProenter() {
            return proenter;
        }

        public void setProenter(String proenter) {
            this.proenter = proenter;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        /**
         * Returns the date text exactly as stored; no parsing or format check happens.
         */
        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }

        public String getSpfwdl() {
            return spfwdl;
        }

        public void setSpfwdl(String spfwdl) {
            this.spfwdl = spfwdl;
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
     * One element of data. Like the main record, it holds only String fields and does no null
     * handling.
     */
    public static class DataBean {

        private String barcode;
        private String createtime;
        private String id;
        private String idSecKey;
        /**
         * Kept as text, like iscomplete; nothing here converts it to a boolean.
         */
        private String isvalid;
        private String licexpiry;
        private String licname;
        private String licno;
        private String lictype;
        private String picpath;
        private String userid;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }

        public String getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }

        /**
         * Text as stored; comparing it against a date would first require parsing it.
         */
        public String getLicexpiry() {
            return licexpiry;
        }

        public void setLicexpiry(String licexpiry) {
            this.licexpiry = licexpiry;
        }

        public String getLicname() {
            return licname;
        }

        public void setLicname(String licname) {
            this.licname = licname;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLictype() {
            return lictype;
        }

        public void setLictype(String lictype) {
            this.lictype = lictype;
        }

        /**
         * Unlike CY_CJJLUpdateEntity.getPicpath, this returns null for an unset path, not "".
         */
        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * Stores the value as given, null included, as every setter in this class does.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
