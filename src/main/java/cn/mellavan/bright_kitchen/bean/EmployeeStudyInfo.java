/*
 * Read-only reply holder with a flag, errMessage and a listObject list of study summaries.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Answer of URL.EMPLOYEE_GET_STUDY_INFO: the logged-in employee's exam status and study hours.
 */
public class EmployeeStudyInfo {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * Null when the reply has no listObject.
     */
    private List<DataBean> listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public List<DataBean> getListObject() {
        return listObject;
    }

    /** One study summary. */
    public static class DataBean {
        /**
         * The status and all three hour values are strings, so summing or comparing hours needs
         * parsing first, and a null or non-numeric value fails there.
         */
        private String examStatus;
        private String graphicstudytime;
        private String coursehour;
        private String thirdPartyVideoHours;

        public String getExamStatus() {
            return examStatus;
        }

        public String getGraphicstudytime() {
            return graphicstudytime;
        }

        public String getCoursehour() {
            return coursehour;
        }

        public String getThirdPartyVideoHours() {
            return thirdPartyVideoHours;
        }
    }
}
