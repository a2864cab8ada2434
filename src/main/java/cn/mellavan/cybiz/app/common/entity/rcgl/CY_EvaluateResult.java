/*
 * Holds one page of reviews behind errMessage and terminalExistFlag; each review carries an author
 * name and picture, a numeric pingfen, text, picture path, creation time and a list of
 * CY_ReplysListBean replies. Replies hang off their review, so one review with its whole thread is
 * read from a single DataBean.
 */
package cn.mellavan.cybiz.app.common.entity.rcgl;

import java.util.List;


/**
 * Page of customer reviews (CY_EVALTS_LIST).
 */
public class CY_EvaluateResult {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until set; getData returns this same list.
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

    public static class DataBean {

        private String id;
        private String optname;
        private String userpicpath;
        /**
         * The only numeric field of a review, a primitive double, so a missing value reads as 0.0
         * and cannot be told apart from a real zero.
         */
        private double pingfen;
        private String comment;
        private String picpath;
        /**
         * Kept as text; no date parsing or ordering happens in this class.
         */
        private String createtime;
        /**
         * Null until setReplysList runs, so a review with no replies may hold null rather than an
         * empty list.
         */
        private List<CY_ReplysListBean> replysList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOptname() {
            return optname;
        }

        public void setOptname(String optname) {
            this.optname = optname;
        }

        public String getUserpicpath() {
            return userpicpath;
        }

        public void setUserpicpath(String userpicpath) {
            this.userpicpath = userpicpath;
        }

        public double getPingfen() {
            return pingfen;
        }

        public void setPingfen(double pingfen) {
            this.pingfen = pingfen;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public List<CY_ReplysListBean> getReplysList() {
            return replysList;
        }

        public void setReplysList(List<CY_ReplysListBean> replysList) {
            this.replysList = replysList;
        }
    }
}
