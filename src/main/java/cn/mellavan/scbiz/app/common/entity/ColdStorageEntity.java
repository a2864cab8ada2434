/*
 * Carries one page of cold-storage rows together with the server's message, success flag and total
 * count. Page fields have only getters.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Cold storages (OUT_COLD_STORAGES), one page.
 */
public class ColdStorageEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private int total;
    private List<RowsBean> rows;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Rows are Serializable but the page class is not, so a single row can be put in an Intent
     * while the whole page object cannot be serialized.
     */
    public static class RowsBean implements Serializable {
        private String userid;
        private String entname;
        private String regno;
        private String phone;

        public String getUserid() {
            return userid;
        }

        public String getEntname() {
            return entname;
        }

        public String getRegno() {
            return regno;
        }

        public String getPhone() {
            return phone;
        }
    }
}
