/*
 * Holds a staff-list answer: a list of RowsBean rows, each giving one staff member's user id,
 * name, staff card, phone and job name. It only carries data between the answer and the screen,
 * with plain getters and setters that check nothing.
 */
package cn.mellavan.cybiz.app.common.entity.zjzc;

import java.util.List;

/**
 * Staff list (URL.STAFF_LIST): the enterprise's staff to choose from.
 */
public class StaffInfoEntity {
    /**
     * Not initialised, so it is null until setRows runs or a reader fills it.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One staff member. All fields are strings, including ids and phone numbers, so no number
     * parsing or formatting happens here.
     */
    public static class RowsBean {
        private String userid;
        private String staffname;
        private String staffcard;
        private String phone;
        private String jobname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getStaffname() {
            return staffname;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        public String getStaffcard() {
            return staffcard;
        }

        public void setStaffcard(String staffcard) {
            this.staffcard = staffcard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

    }

}
