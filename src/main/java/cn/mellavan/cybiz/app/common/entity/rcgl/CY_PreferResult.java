/*
 * Holds one page of promotions behind errMessage and terminalExistFlag, each item carrying the
 * same seven string fields as CY_PreferEnter. Only the item class is Serializable, so a single
 * promotion can be serialized without the page around it.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.util.List;
import java.io.Serializable;


/**
 * Page of promotions (CY_PREFERS_LIST).
 */
public class CY_PreferResult {

    private String errMessage;
    /**
     * Primitive boolean, false unless set.
     */
    private boolean terminalExistFlag;
    /**
     * Null until setData runs; getData returns this same list, so changes made through it show in
     * this result.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so Java serialization of an item needs no further Serializable
     * types.
     */
    public static class DataBean implements Serializable {

        /**
         * Null until setId; no id is generated here.
         */
        private String id;
        private String userid;
        private String title;
        private String comment;
        /**
         * startdate and enddate are raw text; nothing here orders or compares them.
         */
        private String startdate;
        private String enddate;
        /**
         * A path or address string only, not image data.
         */
        private String picpath;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }
    }
}
