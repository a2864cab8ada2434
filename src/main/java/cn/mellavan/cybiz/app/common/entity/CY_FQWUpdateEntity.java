/*
 * Holds a reply for a single record: an error message, a flag and one ListObjectBean with the same
 * field names as the records in CY_FQWListEntity. Every getter here returns the stored value
 * unchanged, so unset text fields read null rather than "". Unlike the list records, quan is kept
 * as a String.
 */
package cn.mellavan.cybiz.app.common.entity;

public class CY_FQWUpdateEntity {

    /**
     * A single object, not a list; null until set.
     */
    private ListObjectBean listObject;
    private String errMessage;
    private boolean terminalExistFlag;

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

    /**
     * Plain holder with one getter and setter per field; none of them guards against null.
     */
    public static class ListObjectBean {

        private String container;
        private String createtime;
        private String dealdate;
        private String dealtype;
        private String id;
        private String idSecKey;
        /**
         * Kept as text, so a double quan from CY_FQWListEntity must be formatted before it is
         * stored here, and parsed before any arithmetic.
         */
        private String quan;
        private String recdeptname;
        private String recdeptregno;
        private String recname;
        private String sendname;
        private String userid;
        private String usefor;
        private String wtype;

        /**
         * Unlike the list record's getContainer, this returns null for an unset container; the
         * same holds for every getter in this class.
         */
        public String getContainer() {
            return container;
        }

        public void setContainer(String container) {
            this.container = container;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDealdate() {
            return dealdate;
        }

        public void setDealdate(String dealdate) {
            this.dealdate = dealdate;
        }

        public String getDealtype() {
            return dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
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
         * Returns the raw text; an empty or non-numeric value passes through unchecked.
         */
        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getRecdeptname() {
            return recdeptname;
        }

        public void setRecdeptname(String recdeptname) {
            this.recdeptname = recdeptname;
        }

        public String getRecdeptregno() {
            return recdeptregno;
        }

        public void setRecdeptregno(String recdeptregno) {
            this.recdeptregno = recdeptregno;
        }

        public String getRecname() {
            return recname;
        }

        public void setRecname(String recname) {
            this.recname = recname;
        }

        public String getSendname() {
            return sendname;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsefor() {
            return usefor;
        }

        public void setUsefor(String usefor) {
            this.usefor = usefor;
        }

        public String getWtype() {
            return wtype;
        }

        /**
         * Like the other setters here, this stores the argument as given, null included.
         */
        public void setWtype(String wtype) {
            this.wtype = wtype;
        }
    }
}
