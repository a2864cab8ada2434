/*
 * Carries one page of ledger rows as a list of ListObjectBean items, with the same error message
 * and flag fields as the other entities. Each getter returns its stored field and each setter
 * replaces it, so the class never filters, sorts or counts the rows.
 */
package cn.mellavan.cybiz.app.common.entity;

import java.util.List;


/**
 * Page of purchase-ledger records.
 */
public class CY_YBZListEntity {

    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * The list reference is shared with whoever set it, so adding or removing items through
     * getListObject() changes this object's contents too.
     */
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

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Summary row whose fields reappear in CY_YBZUpdateEntity.ListObjectBean; the two are separate
     * types with no conversion between them.
     */
    public static class ListObjectBean {

        private String id;
        private String accounttype;
        private String mdsename;
        private String typespf;
        private String quan;
        private String barcode;
        /**
         * regdate is a string, so its format is not checked, and sorting rows by this field
         * compares text rather than time.
         */
        private String regdate;
        /**
         * issale is a string rather than a boolean, so null or values beyond two states can be
         * stored.
         */
        private String issale;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getIssale() {
            return issale;
        }

        public void setIssale(String issale) {
            this.issale = issale;
        }
    }
}
