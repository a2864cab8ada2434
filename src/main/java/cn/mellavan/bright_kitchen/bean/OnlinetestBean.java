/*
 * Holds one exam-list answer: a status flag, an error text and a list of flat DataListBean
 * records. Nothing in these classes has a setter or constructor, so every field stays at its Java
 * default (false or null) unless it is set from outside the shown methods, for example by
 * reflection.
 */
package cn.mellavan.bright_kitchen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of URL.ONLINE_TEST: one page of exams (dataList).
 */
public class OnlinetestBean {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Null, not empty, when never set, so callers must check it before iterating.
     */
    private List<DataListBean> dataList;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /** One exam: its paper, sponsor, examinee(s), status and result. */
    public static class DataListBean implements Serializable {
        /**
         * Every field is a String, which is itself Serializable, so default Java serialization
         * writes all seventeen fields. As a static nested class it holds no reference to the outer
         * class, which is not Serializable.
         */
        private String id;
        private String examid;
        private String examtitle;
        private String paperno;
        private String examtype;
        private String sponsortype;
        private String orgname;
        private String entname;
        private String examiners;
        private String examername;
        private String registrationnumber;
        private String userid;
        /**
         * examstatus and ispass are kept as text rather than booleans or enums, so checks must
         * compare strings, and no set of allowed values is fixed here.
         */
        private String examstatus;
        private String ispass;
        /**
         * Dates and times are plain strings that are never parsed, so whatever format the source
         * sends passes through unchanged.
         */
        private String createdate;
        private String endtime;
        private String exametime;

        public String getId() {
            return id;
        }

        public String getExamid() {
            return examid;
        }

        public String getExamtitle() {
            return examtitle;
        }

        public String getPaperno() {
            return paperno;
        }

        public String getExamtype() {
            return examtype;
        }

        public String getSponsortype() {
            return sponsortype;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getEntname() {
            return entname;
        }

        public String getExaminers() {
            return examiners;
        }

        public String getExamername() {
            return examername;
        }

        public String getRegistrationnumber() {
            return registrationnumber;
        }

        public String getUserid() {
            return userid;
        }

        public String getExamstatus() {
            return examstatus;
        }

        public String getIspass() {
            return ispass;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getExametime() {
            return exametime;
        }
    }
}
