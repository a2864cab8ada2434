/*
 * Carries one page of stock rows as a list of ListObjectBean items, with the usual error message
 * and flag. Each row holds six float quantity counters next to identifying strings, and the class
 * stores them as set without deriving any balance from them. The list reference is shared with the
 * caller that set it.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * Page of stock rows: quantities in, out, taken off, handled, recalled and destroyed.
 */
public class CY_YBZXHKCListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    private List<ListObjectBean> listObject;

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

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {

        private String id;
        private String mdsename;
        private String barcode;
        private String lotnumber;
        private String savedate;
        /**
         * The six counters are primitive float, so each starts at 0.0f and cannot be null; a
         * counter that was never set reads the same as a real zero.
         */
        private float innum;
        private float outnum;
        private float offnum;
        private float handelnum;
        /**
         * float keeps about seven significant digits, so 16777217 stored here reads back as
         * 16777216.0 and 0.1f is not exactly one tenth; totals built from these fields can drift.
         */
        private float recallnum;
        private float destroynum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        /**
         * savedate is a string, unlike the counters, so no date check happens.
         */
        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }

        public float getInnum() {
            return innum;
        }

        public void setInnum(float innum) {
            this.innum = innum;
        }

        public float getOutnum() {
            return outnum;
        }

        public void setOutnum(float outnum) {
            this.outnum = outnum;
        }

        public float getOffnum() {
            return offnum;
        }

        public void setOffnum(float offnum) {
            this.offnum = offnum;
        }

        public float getHandelnum() {
            return handelnum;
        }

        /**
         * The accessor spelling handelnum matches the field, so the JavaBeans property is
         * handelnum; changing either side alone breaks that match.
         */
        public void setHandelnum(float handelnum) {
            this.handelnum = handelnum;
        }

        public float getRecallnum() {
            return recallnum;
        }

        public void setRecallnum(float recallnum) {
            this.recallnum = recallnum;
        }

        public float getDestroynum() {
            return destroynum;
        }

        public void setDestroynum(float destroynum) {
            this.destroynum = destroynum;
        }
    }
}
