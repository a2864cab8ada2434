/*
 * Holds one page of goods-handling records as parsed from a reply: the status fields, a total, and
 * the rows in listObject. It offers getters only, so callers read it and never change it.
 */
package cn.mellavan.module.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Goods handling records (off-shelf, destruction, harmless disposal, recall), one page.
 */
public class GoodHandleEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Here total sits at the top level beside the list, not nested inside listObject.
     */
    private int total;
    private List<RowsBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getListObject() {
        return listObject;
    }

    /**
     * Serializable so a row can travel in an Intent extra; every value, dates and quantity
     * included, stays a string as received.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String mdsename;
        private String barcode;
        private String lotnumber;
        private String savedate;
        private String quan;
        private String handledate;
        private String handletype;

        public String getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public String getSavedate() {
            return savedate;
        }

        public String getQuan() {
            return quan;
        }

        public String getHandledate() {
            return handledate;
        }

        public String getHandletype() {
            return handletype;
        }
    }
}
