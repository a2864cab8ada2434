/*
 * Models one page of trace-code results as read-only state: a success flag, a message, a count and
 * that page's SourceCode rows. With private fields and no setters or constructors, values can only
 * be set by reflection, such as a JSON mapper, and the getters only expose them.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Trace-code applications, one page.
 */
public class SC_SourceCodeEntity {
    private boolean flag;
    private String msg;
    /**
     * total is kept exactly as received and is never computed from rows here, so it need not equal
     * rows.size().
     */
    private int total;
    /**
     * Nothing here defaults rows, so it stays null when the source data carries no rows.
     */
    private List<SourceCode> rows;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<SourceCode> getRows() {
        return rows;
    }

    /**
     * Serializable, unlike the enclosing page class, so a single row can be written by Java
     * serialization on its own.
     */
    public static class SourceCode implements Serializable {
        private String id;
        private String barcode;
        private String mdsename;
        private String typespf;
        private String status;
        /**
         * createTime stays the raw text received; no date parsing happens in this class.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getTypespf() {
            return typespf;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
