/*
 * Holds a paged list reply: an error message, a flag, a list of ListObjectBean records and a total
 * kept as a String. In each record, the getters for text fields return "" in place of null, except
 * getId, getIdSecKey and getUserid, which return the stored value as is. The record's quan is a
 * double and reads 0.0 when unset. The outer getters do no substitution, so getListObject can
 * return null.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

public class CY_FQWListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until set; callers must check it before iterating, because the getter does not supply
     * an empty list.
     */
    private List<ListObjectBean> listObject;
    /**
     * A String, unlike the int total in CY_SPLYListEntity, so numeric use needs parsing.
     */
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Each getter mirrors one field. The null-to-empty rule lets callers use most text values
     * without null checks.
     */
    public static class ListObjectBean {

        private String container;
        private String createtime;

        /**
         * Returns "" for a null createtime. The same ternary guards dealdate, dealtype, container
         * and the recdeptname, recdeptregno, recname, sendname, wtype and usefor getters.
         */
        public String getCreatetime() {
            return null==createtime?"":createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDealdate() {
            return null==dealdate?"":dealdate;
        }

        public void setDealdate(String dealdate) {
            this.dealdate = dealdate;
        }

        public String getDealtype() {
            return null==dealtype?"":dealtype;
        }

        public void setDealtype(String dealtype) {
            this.dealtype = dealtype;
        }
        /**
         * Declared after their getters; field order has no effect on what the accessors return.
         */
        private String dealdate;
        private String dealtype;
        private String id;
        private String idSecKey;
        /**
         * A double here, whereas CY_FQWUpdateEntity keeps quan as a String; moving a value between
         * them needs formatting or parsing.
         */
        private double quan;
        private String recdeptname;
        private String recdeptregno;
        private String recname;
        private String sendname;
        private String userid;
        private String usefor;
        private String wtype;

        public String getContainer() {
            return null==container?"":container;
        }

        public void setContainer(String container) {
            this.container = container;
        }



        /**
         * No empty-string fallback here: id, idSecKey and userid may come back null.
         */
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

        public double getQuan() {
            return quan;
        }

        public void setQuan(double quan) {
            this.quan = quan;
        }

        public String getRecdeptname() {
            return null==recdeptname?"":recdeptname;
        }

        public void setRecdeptname(String recdeptname) {
            this.recdeptname = recdeptname;
        }

        public String getRecdeptregno() {
            return null==recdeptregno?"":recdeptregno;
        }

        public void setRecdeptregno(String recdeptregno) {
            this.recdeptregno = recdeptregno;
        }

        public String getRecname() {
            return null==recname?"":recname;
        }

        public void setRecname(String recname) {
            this.recname = recname;
        }

        public String getSendname() {
            return null==sendname?"":sendname;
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

        public String getWtype() {
            return null==wtype?"":wtype;
        }

        public void setWtype(String wtype) {
            this.wtype = wtype;
        }

        public String getUsefor() {
            return null==usefor?"":usefor;
        }

        public void setUsefor(String usefor) {
            this.usefor = usefor;
        }
    }
}
