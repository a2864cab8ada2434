/*
 * Holds one page of certificate or report rows: a message, a flag, a total and rows of id,
 * mdsename, licno, barcode and lotnumber, all strings. There are only getters, so values come from
 * reflective parsing and keys absent from the answer stay null.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 合格证明 / 检验报告 list.
 */
public class SC_ZJBGListEntity {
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
     * Serializable, so one row can be passed to another screen as an extra.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String mdsename;
        private String licno;
        private String barcode;
        private String lotnumber;

        public String getId() {
            return id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public String getLicno() {
            return licno;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getLotnumber() {
            return lotnumber;
        }
    }
}
