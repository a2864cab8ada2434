/*
 * Holds a server reply for one record: an error message, a flag, and a nested RemorncheckBean with
 * a temperature, picture path, check date, item text, name, creation time, ids and user id. All
 * members are plain fields with getter and setter pairs. Only getPicpath changes what it returns,
 * giving an empty string in place of null.
 */
package cn.mellavan.cybiz.app.common.entity;

public class CY_CJJLUpdateEntity {

    /**
     * Public and also wrapped by a getter and setter, so it can be read or replaced either way; it
     * is null until set.
     */
    public RemorncheckBean remorncheck;
    private String errMessage;
    private boolean terminalExistFlag;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public RemorncheckBean getRemorncheck() {
        return remorncheck;
    }

    public void setRemorncheck(RemorncheckBean remorncheck) {
        this.remorncheck = remorncheck;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public static class RemorncheckBean {

        /**
         * A primitive, so it reads 0.0 when never set rather than null.
         */
        private double temperature;
        private String picpath;

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        /**
         * Callers get "" for a missing path, so they can test its length or concatenate it without
         * a null check.
         */
        public String getPicpath() {
            return null == picpath ? "" : picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        /**
         * Like every String field here except picpath, its getter returns null when it is unset.
         */
        private String chkdate;

        public String getChkdate() {
            return chkdate;
        }

        public void setChkdate(String chkdate) {
            this.chkdate = chkdate;
        }

        private String chkitems;
        private String chkname;
        private String createtime;
        private String id;
        private String idSecKey;
        private String idcard;
        private String userid;

        /**
         * These getters return the stored values unchanged, null included.
         */
        public String getChkitems() {
            return chkitems;
        }

        public void setChkitems(String chkitems) {
            this.chkitems = chkitems;
        }

        public String getChkname() {
            return chkname;
        }

        public void setChkname(String chkname) {
            this.chkname = chkname;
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

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
