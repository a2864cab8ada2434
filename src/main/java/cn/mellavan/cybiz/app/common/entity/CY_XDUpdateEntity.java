/*
 * Carries a single detailed record in listObject, next to the same error message and flag fields
 * as the list entities. Accessors do no work beyond storing and returning references, so callers
 * must check getListObject() for null before reading any detail.
 */
package cn.mellavan.cybiz.app.common.entity;


/**
 * One disinfection record (CY_XD_DETAIL).
 */
public class CY_XDUpdateEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Holds one bean rather than a list, so a response carrying several records does not fit this
     * shape.
     */
    private ListObjectBean listObject;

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

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    /**
     * A different class from CY_XDListEntity.ListObjectBean despite the shared simple name. It
     * adds dismethod, disusename, disusecnt, disquan, quan, picpath and sterilizetype to the six
     * fields of the list row.
     */
    public static class ListObjectBean {

        private String id;
        private String disitem;
        private String disdate;
        private String dismethod;
        /**
         * disusecnt, disquan and quan are strings, so nothing here parses them or checks that they
         * are non-negative; a value such as 1.5 and one such as abc are both stored as given.
         */
        private String disusename;
        private String disusecnt;
        private String disquan;
        private String disperson;
        private String disentname;
        private String disentregno;
        /**
         * quan is a separate field from disquan; setting one does not change the other.
         */
        private String quan;
        private String picpath;
        /**
         * sterilizetype is free text here, and no set of allowed values is enforced.
         */
        private String sterilizetype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisitem() {
            return disitem;
        }

        public void setDisitem(String disitem) {
            this.disitem = disitem;
        }

        public String getDisdate() {
            return disdate;
        }

        public void setDisdate(String disdate) {
            this.disdate = disdate;
        }

        public String getDismethod() {
            return dismethod;
        }

        public void setDismethod(String dismethod) {
            this.dismethod = dismethod;
        }

        public String getDisusename() {
            return disusename;
        }

        public void setDisusename(String disusename) {
            this.disusename = disusename;
        }

        public String getDisusecnt() {
            return disusecnt;
        }

        public void setDisusecnt(String disusecnt) {
            this.disusecnt = disusecnt;
        }

        public String getDisquan() {
            return disquan;
        }

        public void setDisquan(String disquan) {
            this.disquan = disquan;
        }

        public String getDisperson() {
            return disperson;
        }

        public void setDisperson(String disperson) {
            this.disperson = disperson;
        }

        public String getDisentname() {
            return disentname;
        }

        public void setDisentname(String disentname) {
            this.disentname = disentname;
        }

        public String getDisentregno() {
            return disentregno;
        }

        public void setDisentregno(String disentregno) {
            this.disentregno = disentregno;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getPicpath() {
            return picpath;
        }

        /**
         * Replaces the stored path with whatever string is passed, null included.
         */
        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getSterilizetype() {
            return sterilizetype;
        }

        public void setSterilizetype(String sterilizetype) {
            this.sterilizetype = sterilizetype;
        }
    }
}
