/*
 * Holds one course list as nested RowsBean entries, one per course, each with courseid, title,
 * pageimg, created and coursehourAll. It has no base class and no logic; it only carries the rows.
 */
package cn.mellavan.bright_kitchen.bean;

import java.util.List;

/**
 * Course list of one staff member (URL.STUDY_LIST), filtered by progress, type and title.
 */
public class StudyProgressListEntity {
    /**
     * Null until set, so an answer without rows can leave no list at all.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String courseid;
        private String title;
        private String pageimg;
        private String created;
        /**
         * A primitive int, so a missing value reads as 0 rather than null.
         */
        private int coursehourAll;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPageimg() {
            return pageimg;
        }

        public void setPageimg(String pageimg) {
            this.pageimg = pageimg;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getCoursehourAll() {
            return coursehourAll;
        }

        public void setCoursehourAll(int coursehourAll) {
            this.coursehourAll = coursehourAll;
        }

    }

}
