/*
 * Holds one page of usage rows. Unlike the other list entities, the rows sit under rows rather
 * than listObject. Only isvalid has a setter, so validity is the one row value the app can change
 * after parsing.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 原料使用台账 list (rows); isvalid "1" marks a valid entry, anything else a voided one.
 */
public class SC_YLSYListEntity {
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

    public static class RowsBean implements Serializable {
        private String id;
        private String mdsename;
        private String entername;
        private String barcode;
        private String createtime;
        /**
         * quan is a String, so any arithmetic needs parsing first.
         */
        private String quan;
        private String isvalid;

        public String getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getEntername() {
            return entername;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getQuan() {
            return quan;
        }

        public String getIsvalid() {
            return isvalid;
        }

        /**
         * Changes only this in-memory row; nothing here sends the change to the server.
         */
        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }
    }
}
