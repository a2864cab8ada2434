/*
 * Holds a complaint-detail answer: a terminal-exists flag, an error message and a list of DataBean
 * rows, each with the complainant, question, times, status, handling note and picture paths. Only
 * getters exist, so nothing in this class sets or checks the fields.
 */
package cn.mellavan.cybiz.app.common.entity.ynentity;

import java.util.List;

/**
 * Complaint detail answer (YN_COMPLAINT_DETAIL_URL): the complaint is the first entry of data.
 */
public class YN_ComplainDetailResult {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Not initialised, so it stays null unless filled; check it before reading the first entry,
     * which holds the complaint.
     */
    private List<DataBean> data;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String phone;
        private String question;
        private String createtime;
        private String status;
        private String dealtime;
        private String dealinfo;
        /**
         * A complaint can carry several picture paths, unlike the single strings above.
         */
        private String[] picpath;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getQuestion() {
            return question;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public String getDealtime() {
            return dealtime;
        }

        public String getDealinfo() {
            return dealinfo;
        }

        public String[] getPicpath() {
            return picpath;
        }
    }
}
