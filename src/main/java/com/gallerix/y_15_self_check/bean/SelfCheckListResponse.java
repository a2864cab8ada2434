/*
 * Holds one page of self-check records for the list. The outer fields describe the call, and each
 * SelfCheckBean carries one record's enterprise details, answers, failure count, picture path and
 * deadline. The form reads a SelfCheckBean directly. In "check" mode it fills every footer field
 * from it, and in "add" mode it uses the enterprise fields, enttype and orgcode.
 */
package com.gallerix.y_15_self_check.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of SELF_CHECK_LIST: the enterprise's self-check records of the asked page and the total
 * count. terminalExistFlag is false when the call was refused.
 */
public class SelfCheckListResponse {

    private boolean terminalExistFlag;
    /**
     * The count across all pages, not the length of rows.
     */
    private int total;
    private List<SelfCheckBean> rows;

    public boolean getTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<SelfCheckBean> getRows() {
        return rows;
    }

    /**
     * One self-check record (status "1": not yet verified). The list passes it to the form screens as
     * the extra objectbean, so it is Serializable.
     */
    public static class SelfCheckBean implements Serializable {

        private String id;
        private String checknum;
        /**
         * Stored as date and time separated by a space; the form shows only the part before the
         * first space.
         */
        private String checktime;
        private String checker;
        /**
         * Shown as text in the form's failure-count field in "check" mode.
         */
        private String checkfailnum;
        private String status;
        /**
         * Sent with a new record, and passed along with the user key when a new record's number is
         * obtained.
         */
        private String enttype;
        private String entname;
        private String addr;
        private String licno;
        private String fddbr;
        private String fzr;
        /**
         * Sent only as a query parameter when a record is submitted, never in its JSON body.
         */
        private String orgcode;
        private String username;
        /**
         * Stored picture path, made into an address with Constant.HTTP0 and transPicpath; when
         * empty, the form shows a message instead of the picture.
         */
        private String checkpath;
        private String checkremark;
        /**
         * Comma-joined answer codes ("1", "0" or "2"), one per item in table order; the form reads
         * any missing trailing entries as "1".
         */
        private String checkresult;
        /**
         * Rectification deadline, shown in the form as stored.
         */
        private String rectifytime;

        public String getId() {
            return id;
        }

        public String getChecknum() {
            return checknum;
        }

        public String getChecktime() {
            return checktime;
        }

        public String getChecker() {
            return checker;
        }

        public String getCheckfailnum() {
            return checkfailnum;
        }

        public String getStatus() {
            return status;
        }

        public String getEnttype() {
            return enttype;
        }

        /**
         * Only the enterprise fields, orgcode, username and rectifytime have setters; the check
         * fields are only read.
         */
        public void setEnttype(String enttype) {
            this.enttype = enttype;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getFddbr() {
            return fddbr;
        }

        public void setFddbr(String fddbr) {
            this.fddbr = fddbr;
        }

        public String getFzr() {
            return fzr;
        }

        public void setFzr(String fzr) {
            this.fzr = fzr;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCheckpath() {
            return checkpath;
        }

        public String getCheckremark() {
            return checkremark;
        }

        public String getCheckresult() {
            return checkresult;
        }

        public String getRectifytime() {
            return rectifytime;
        }

        public void setRectifytime(String rectifytime) {
            this.rectifytime = rectifytime;
        }
    }
}
