/*
 * Carries one bill as a list of SizeBean rows plus the usual error message and flag. The list
 * field is named size, so getSize() returns that list, not a count. Each row repeats bill-level
 * strings such as billno and entername, and the class does not check that the rows agree on them.
 * Accessors only store and return references.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * One sales bill (CY_YBZXH_DETAIL): one row per item, each with the bill head.
 */
public class CY_YBZXHDetailEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until setSize is called. To get the number of rows, use getSize().size() after a null
     * check; a bill with three items gives 3.
     */
    private List<SizeBean> size;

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

    public List<SizeBean> getSize() {
        return size;
    }

    public void setSize(List<SizeBean> size) {
        this.size = size;
    }

    /**
     * Static nested row type. Each instance carries both the head fields and one item's fields, so
     * reading head values from the first row assumes the list is non-empty.
     */
    public static class SizeBean {

        private String id;
        /**
         * idSecKey is a separate string from id. The getter getIdSecKey maps to the JavaBeans
         * property idSecKey, so renaming the method changes that property name.
         */
        private String idSecKey;
        private String billno;
        private String entername;
        private String entaddr;
        private String entphone;
        private String supplyenter;
        private String regdate;
        private String mdsename;
        private String typespf;
        /**
         * quan and unit are strings, and no sum over rows is computed here, so a bill total must
         * be built by the caller after parsing each quan.
         */
        private String quan;
        private String unit;
        private String barcode;
        private String lotnumber;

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

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getEntername() {
            return entername;
        }

        public void setEntername(String entername) {
            this.entername = entername;
        }

        public String getEntaddr() {
            return entaddr;
        }

        public void setEntaddr(String entaddr) {
            this.entaddr = entaddr;
        }

        public String getEntphone() {
            return entphone;
        }

        public void setEntphone(String entphone) {
            this.entphone = entphone;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        /**
         * Stores the value as given, with no trim or null check.
         */
        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }
    }
}
