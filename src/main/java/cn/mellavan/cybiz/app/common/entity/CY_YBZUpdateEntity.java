/*
 * Carries one detailed ledger record and its licence as two sibling objects, listObject and
 * reQualitylicinfo, next to the usual error message and flag. The two are set and read separately,
 * so either may be null while the other is filled. Nothing links the licence to the record beyond
 * their sitting in the same object, and every accessor only stores or returns a reference.
 */
package cn.mellavan.cybiz.app.common.entity;


/**
 * One purchase-ledger record with its licence (CY_SPYLJH_DETAIL).
 */
public class CY_YBZUpdateEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    private ListObjectBean listObject;
    /**
     * A top-level sibling of listObject, not a field inside it; code reading the licence goes
     * through getReQualitylicinfo() on this outer object.
     */
    private ReQualitylicinfoBean reQualitylicinfo;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    /**
     * Stores the caller's reference, so the caller and this object share one ListObjectBean.
     */
    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public ReQualitylicinfoBean getReQualitylicinfo() {
        return reQualitylicinfo;
    }

    public void setReQualitylicinfo(ReQualitylicinfoBean reQualitylicinfo) {
        this.reQualitylicinfo = reQualitylicinfo;
    }

    /**
     * Extends the list row with userid, savedate, lotnumber, unit, supplyenter, supplyregno and
     * regno. It is not the same type as CY_YBZListEntity.ListObjectBean.
     */
    public static class ListObjectBean {

        private String id;
        private String userid;
        private String mdsename;
        private String barcode;
        private String typespf;
        private String regdate;
        /**
         * savedate and regdate are independent strings, and no rule here keeps one before or after
         * the other.
         */
        private String savedate;
        private String lotnumber;
        private String unit;
        /**
         * quan and unit are stored apart, so code showing a quantity has to read unit separately;
         * neither is validated.
         */
        private String quan;
        private String supplyenter;
        /**
         * supplyregno, supplyenter and regno are independent fields; setting one leaves the others
         * unchanged.
         */
        private String supplyregno;
        private String regno;
        private String issale;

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

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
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

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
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

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getIssale() {
            return issale;
        }

        public void setIssale(String issale) {
            this.issale = issale;
        }
    }

    /**
     * Has its own id, separate from ListObjectBean.id; the two ids are not compared or
     * synchronized here.
     */
    public static class ReQualitylicinfoBean {

        private String id;
        private String lictype;
        private String licno;
        /**
         * licexpiry is text, so no date parsing or expiry check takes place in this class.
         */
        private String licexpiry;
        private String picpath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        /**
         * Stores the string as given, and null clears it.
         */
        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
