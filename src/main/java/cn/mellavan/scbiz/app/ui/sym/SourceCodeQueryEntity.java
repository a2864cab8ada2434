/*
 * Holds the parsed answer of a barcode lookup: a success flag, a message and a DataBean with the
 * barcode, product name and specification. Both classes have getters only, with no setters or
 * constructors. DataBean is Serializable and so can be put into an Intent extra; the outer class
 * is not.
 */
package cn.mellavan.scbiz.app.ui.sym;

import java.io.Serializable;

/**
 * Answer of SOURCE_CODE_QUERY_BARCODE: the product behind a barcode.
 */
public class SourceCodeQueryEntity {
    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String barcode;
        private String mdsename;
        private String typespf;

        public String getBarcode() {
            return barcode;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getTypespf() {
            return typespf;
        }
    }
}
