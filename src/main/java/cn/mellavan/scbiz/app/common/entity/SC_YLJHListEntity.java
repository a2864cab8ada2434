/*
 * Holds one page of purchase rows: a message, a flag, a total and rows of id, mdsename,
 * supplyenter, barcode, regdate and quan, all strings. There are only getters, so parsing fills
 * the values reflectively.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 原料进货台账 list.
 */
public class SC_YLJHListEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private int total;
    private List<ListObjectBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public static class ListObjectBean implements Serializable {
        private String id;
        private String mdsename;
        private String supplyenter;
        private String barcode;
        private String regdate;
        /**
         * quan is a String here, unlike the int and float quantities of the sales and stock
         * entities. Sums need parsing first: Double.parseDouble("2.5") gives 2.5, while a null
         * value throws NullPointerException and a non-numeric one NumberFormatException.
         */
        private String quan;

        public String getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getQuan() {
            return quan;
        }
    }
}
