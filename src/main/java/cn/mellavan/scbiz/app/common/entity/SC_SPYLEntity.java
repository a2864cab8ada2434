/*
 * Holds one page of filings: a message, a flag, a total and rows of id, mdsename, proenter,
 * barcode, savedate and iscomplete, all strings. There are only getters, so values come from
 * reflective parsing and missing keys stay null.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 原料备案 list.
 */
public class SC_SPYLEntity {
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
        private String proenter;
        private String barcode;
        /**
         * savedate and iscomplete are plain text with no format or allowed values fixed here.
         * Display them as given, and compare with literal.equals(value) so null gives false.
         */
        private String savedate;
        private String iscomplete;

        public String getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getProenter() {
            return proenter;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getSavedate() {
            return savedate;
        }

        public String getIscomplete() {
            return iscomplete;
        }
    }
}
