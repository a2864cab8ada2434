/*
 * Holds a staff-study answer: a list of RowsBean rows, each giving one staff member's card, name,
 * phone, enterprise name, study progress, creation time and status. It only carries data from the
 * answer to the screen, and its getters and setters neither copy nor check anything.
 */
package cn.mellavan.cybiz.app.common.entity.zjzc;

import java.util.List;

/**
 * Staff study list (URL.STAFF_STUDY_LIST): one row per staff member with the study progress.
 */
public class StaffStudyListEntity {
    /**
     * Null until set, so a missing list and an empty list are different cases for whoever reads
     * it.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String staffcard;
        private String staffname;
        private String phone;
        private String entname;
        /**
         * Progress arrives as text. A caller that needs a number must parse it and cope with empty
         * or non-numeric values.
         */
        private String progress;
        private String created;
        /**
         * Status is free text here; this class gives its values no meaning.
         */
        private String status;

        public String getStaffcard() {
            return staffcard;
        }

        public void setStaffcard(String staffcard) {
            this.staffcard = staffcard;
        }

        public String getStaffname() {
            return staffname;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
