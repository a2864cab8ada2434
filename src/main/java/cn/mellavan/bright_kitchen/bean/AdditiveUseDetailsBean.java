/*
 * Same outer shape as AdditiveUseBean, except that listObject here is one object instead of a
 * list. Every value is read through getters only.
 */
package cn.mellavan.bright_kitchen.bean;

/**
 * Additive-use detail answer (ADDITIVE_USE_DETAIL): the stored entry under listObject.
 */
public class AdditiveUseDetailsBean {
    private boolean terminalExistFlag;
    private String errMessage;
    /**
     * A single entry, not a list; null if the reply carried none.
     */
    private ListObjectBean listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    /**
     * All nine values are strings, including quan, validquan and regdate, so any arithmetic,
     * comparison or date handling must parse them first.
     */
    public static class ListObjectBean {
        private String mdsename;
        private String brand;
        private String useman;
        private String quan;
        private String validquan;
        private String userange;
        private String barcode;
        private String lotnumber;
        private String regdate;

        public String getMdsename() {
            return mdsename;
        }

        public String getBrand() {
            return brand;
        }

        public String getUseman() {
            return useman;
        }

        public String getQuan() {
            return quan;
        }

        public String getValidquan() {
            return validquan;
        }

        public String getUserange() {
            return userange;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public String getRegdate() {
            return regdate;
        }
    }
}
