/*
 * Holds one page of per-batch stock rows: a message, a flag, a total and rows with three float
 * quantities. The row is SPKCEntity's without handelnum, destroynum and recallnum, but it is a
 * separate class. There are only getters, so values come from reflective parsing.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 库存 list: quantities in, out and taken off the shelf per batch.
 */
public class SC_SPGLListEntity {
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
        private String barcode;
        private String lotnumber;
        private String savedate;
        /**
         * No field holds a derived total. float arithmetic rounds, so 0.1f + 0.2f is not exactly
         * 0.3f; compare results with a tolerance rather than ==.
         */
        private float innum;
        private float outnum;
        private float offnum;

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
    }
}
