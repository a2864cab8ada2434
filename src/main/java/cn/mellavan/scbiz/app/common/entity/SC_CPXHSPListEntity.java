/*
 * Wraps the goods picker's answer: a message, a flag, a total and a list of per-batch stock rows.
 * total is a separate value and is not derived from the list's size. There are only getters, so
 * values come from reflective parsing, and a key absent from the answer leaves null, false or 0.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Stock rows offered by the sales-ledger goods picker.
 */
public class SC_CPXHSPListEntity {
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

    /**
     * Serializable, so one picked row can be handed to another screen as an extra.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String mdsename;
        private String barcode;
        private String lotnumber;
        private String savedate;
        /**
         * Six float quantities are kept apart, and no field holds a balance. float keeps about
         * seven significant digits, so 0.1f + 0.2f is not exactly 0.3f. Whole numbers above
         * 16777216 (2^24) start to skip: 16777217 is stored as 16777216.
         */
        private float innum;
        private float outnum;
        private float offnum;
        private float handelnum;
        private float destroynum;
        private float recallnum;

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

        public float getInnum() {
            return innum;
        }

        public float getOutnum() {
            return outnum;
        }

        public float getOffnum() {
            return offnum;
        }

        public float getHandelnum() {
            return handelnum;
        }

        public float getDestroynum() {
            return destroynum;
        }

        public float getRecallnum() {
            return recallnum;
        }
    }
}
