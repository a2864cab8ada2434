/*
 * Holds one parsed answer: a message, a flag and a single product record, not a list. There are no
 * setters or constructor, so each field keeps its Java default (null or false) unless a reflective
 * mapper, such as a JSON parser, writes it.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.io.Serializable;

/**
 * One product record, read to fill the trace-code application.
 */
public class SC_CPSCUpdateEntity {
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

    /**
     * Serializable, unlike the outer class, so this record alone can travel as an Intent or Bundle
     * extra.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String barcode;
        private String mdsename;
        private String regdate;
        private String savedate;
        private String typespf;
        private String unit;

        public String getId() {
            return id;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getRegdate() {
            return regdate;
        }

        public String getSavedate() {
            return savedate;
        }

        public String getTypespf() {
            return typespf;
        }

        public String getUnit() {
            return unit;
        }
    }
}
