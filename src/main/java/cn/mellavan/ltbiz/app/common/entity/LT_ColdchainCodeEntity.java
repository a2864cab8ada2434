/*
 * Describes a list answer that does not extend BaseEntity. It repeats errMessage and
 * terminalExistFlag but has no flag or msg, so it cannot be passed where a BaseEntity is expected.
 * total sits at the top level beside a list of ListObjectBean, each holding six strings with plain
 * accessors.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Cold-chain trace code list answer; total counts all pages.
 */
public class LT_ColdchainCodeEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Zero when unset; nothing here ties it to listObject.size().
     */
    private int total;
    private List<ListObjectBean> listObject;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static and Serializable, so one entry can be serialized apart from the enclosing answer,
     * which is not Serializable.
     */
    public static class ListObjectBean implements Serializable {

        private String id;
        private String mdsename;
        /**
         * Kept next to lotnumber; either may be null.
         */
        private String barcode;
        private String lotnumber;
        /**
         * qrcodekey and qrcode are two separate strings; nothing here derives one from the other.
         */
        private String qrcodekey;
        private String qrcode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getQrcodekey() {
            return qrcodekey;
        }

        public void setQrcodekey(String qrcodekey) {
            this.qrcodekey = qrcodekey;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
