package cn.mellavan.module.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Quick-test random samplings / results, one page.
 */
public class QuickCheckEntity {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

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

        public String getSamplistno() {
            return samplistno;
        }

        public String getEntername() {
            return entername;
        }

        public String getParentname() {
            return parentname;
        }

        public String getFsusername() {
            return fsusername;
        }

        public String getSamptime() {
            return samptime;
        }

        public String getStatusname() {
            return statusname;
        }
    }
}
