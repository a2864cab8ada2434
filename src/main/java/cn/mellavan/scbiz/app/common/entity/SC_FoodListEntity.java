/*
 * Wraps the food picker's answer: a message, a flag, a separate total and a list of foods, each
 * holding only an id, a barcode and a name. There are no setters, so values come from reflective
 * parsing and stay null, false or 0 where the answer lacks a key.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Foods offered by the warehouse food picker.
 */
public class SC_FoodListEntity {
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
        private String barcode;
        private String mdsename;

        public String getId() {
            return id;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getMdsename() {
            return mdsename;
        }
    }
}
