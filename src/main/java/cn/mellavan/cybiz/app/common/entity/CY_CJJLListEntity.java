/*
 * Holds one page of check records in size, a list of SizeBean rows, alongside an error text and a
 * flag. Each row stores only Strings, including the temperature, so a caller that compares or
 * formats readings must parse them first. Getters hand back the stored references as they are,
 * with no copying or defaults.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * Page of morning-check / temperature records (CY_CJJL).
 */
public class CY_CJJLListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Named size but holds the rows, not a count; it stays null until setSize, so callers must
     * tell null apart from an empty page.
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
     * One record; every field starts null and is changed only by its own setter.
     */
    public static class SizeBean {

        private String id;
        private String chkname;
        private String idcard;
        private String chkitems;
        private String chkdate;
        /**
         * A String, so a reading such as "36.5" must be parsed before any threshold test, and the
         * caller has to handle a null or unparseable value.
         */
        private String temperature;
        private String picpath;
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChkname() {
            return chkname;
        }

        public void setChkname(String chkname) {
            this.chkname = chkname;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getChkitems() {
            return chkitems;
        }

        public void setChkitems(String chkitems) {
            this.chkitems = chkitems;
        }

        public String getChkdate() {
            return chkdate;
        }

        public void setChkdate(String chkdate) {
            this.chkdate = chkdate;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
