/*
 * Holds one page of quick-test sampling records: a total and the rows. Unlike the other reply
 * classes here, it has no errMessage or terminalExistFlag, so it carries no reply status.
 */
package cn.mellavan.module.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Quick-test random samplings / results, one page.
 */
public class QuickCheckEntity {
    /**
     * total is separate from rows; nothing here keeps total equal to rows.size(), and rows stays
     * null until it is set.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable so a row can be passed as an Intent extra; every field, samptime and statusname
     * included, is kept as a string with plain accessors.
     */
    public static class RowsBean implements Serializable {
        private String sampno;
        private String samplistno;
        private String entername;
        private String parentname;
        private String fsusername;
        private String samptime;
        private String statusname;

        public String getSampno() {
            return sampno;
        }

        public void setSampno(String sampno) {
            this.sampno = sampno;
        }

        public String getSamplistno() {
            return samplistno;
        }

        public void setSamplistno(String samplistno) {
            this.samplistno = samplistno;
        }

        public String getEntername() {
            return entername;
        }

        public void setEntername(String entername) {
            this.entername = entername;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getFsusername() {
            return fsusername;
        }

        public void setFsusername(String fsusername) {
            this.fsusername = fsusername;
        }

        public String getSamptime() {
            return samptime;
        }

        public void setSamptime(String samptime) {
            this.samptime = samptime;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }
    }
}
