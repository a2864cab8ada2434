/*
 * Holds an announcement response as an error text, a flag and a list of DataBean entries with
 * title, content and createtime. The outer accessors store and return the list reference itself,
 * so a change made through it is seen by every holder.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;

/**
 * Announcement list answer.
 */
public class CY_AnnounceResult {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Null until setData runs; check it before iterating, since an unset list is not the same as
     * an empty one.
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

        private String title;
        private String content;
        /**
         * Kept as a String, so ordering or comparing times needs parsing by the caller.
         */
        private String createtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
