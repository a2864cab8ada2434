/*
 * Gives two different calls one shape: a flag, a message and a single food record. Unlike most
 * entities beside it, every field has a public setter, so instances can be built or changed in
 * code as well as parsed. Neither this class nor its nested record is Serializable, so neither can
 * go into an Intent extra as Serializable.
 */
package cn.mellavan.scbiz.app.common.entity;

/**
 * Food library detail (URL.GetCeFoodDtailinfo) and user-scope check (URL.GetCeFoodCheckUser).
 */
public class SPInfoEntity {
    /**
     * The order of the fields differs from the other entities, which does not matter to parsing by
     * key name.
     */
    private boolean terminalExistFlag;
    private String errMessage;
    private ListObjectBean listObject;

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public static class ListObjectBean {
        /**
         * id is an int, while the list entities keep id as a String. Sending it as a body
         * parameter needs String.valueOf(id). A missing key leaves 0, which cannot be told apart
         * from a real id of 0.
         */
        private int id;
        private String mdsename;
        private String barcode;
        private String brand;
        private String proadd;
        private String unit;
        private String savedate;
        /**
         * typespf, foodtype and unit are plain text, and nothing here checks their values.
         */
        private String typespf;
        private String foodtype;
        /**
         * spfwdl and spfwzl are free strings with no allowed values set here.
         */
        private String spfwdl;
        private String spfwzl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getProadd() {
            return proadd;
        }

        public void setProadd(String proadd) {
            this.proadd = proadd;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getFoodtype() {
            return foodtype;
        }

        public void setFoodtype(String foodtype) {
            this.foodtype = foodtype;
        }

        public String getSpfwdl() {
            return spfwdl;
        }

        public void setSpfwdl(String spfwdl) {
            this.spfwdl = spfwdl;
        }

        public String getSpfwzl() {
            return spfwzl;
        }

        public void setSpfwzl(String spfwzl) {
            this.spfwzl = spfwzl;
        }

    }

}
