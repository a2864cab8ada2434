/*
 * Holds one parsed sales bill: a single listObject with its id, bill number and line list. There
 * are only getters, so parsing fills the values reflectively, and the bill list stays null if its
 * key is missing.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * One sales bill with its lines (bill).
 */
public class SC_CPXHdetailEntity {
    private String errMessage;
    private boolean terminalExistFlag;
    private ListObjectBean listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public static class ListObjectBean implements Serializable {
        private String id;
        private String billno;
        private List<BillBean> bill;

        public String getId() {
            return id;
        }

        public String getBillno() {
            return billno;
        }

        public List<BillBean> getBill() {
            return bill;
        }

        /**
         * One line of the bill; the adapter reads the fields directly.
         */
        public static class BillBean implements Serializable {
            public String barcode;
            public String mdsename;
            public String lotnumber;
            public String savedate;
            public String typespf;
            public String unit;
            /**
             * quan is an int and price a double, so a quantity can only be whole while a price may
             * be fractional. Mixed arithmetic widens to double: 3 * 2.5 gives 7.5.
             */
            public int quan;
            public double price;
        }
    }
}
