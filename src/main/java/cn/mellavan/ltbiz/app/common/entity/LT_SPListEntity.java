/*
 * Holds a boolean flag and a list of rows, each a ListObjectBean of fourteen string fields, with
 * no parent class and no error-message field. Neither class implements Serializable. Accessors
 * store and return values unchanged, so unset strings and the list read as null and the flag reads
 * false.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.util.List;

/**
 * Food (goods) list answer.
 */
public class LT_SPListEntity {

    /**
     * Primitive, so it stays false when never set.
     */
    private boolean terminalExistFlag;
    /**
     * Stored by reference and null until set, so callers check for null before iterating.
     */
    private List<ListObjectBean> listObject;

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
     * Static nested, so rows exist without an outer instance; every field is a string set and read
     * with no checks.
     */
    public static class ListObjectBean {

        private String id;
        private String mdsename;
        private String barcode;
        private String proenter;
        /**
         * Kept as text; sorting on it orders characters, which matches time order only when every
         * value uses the same fixed-width format.
         */
        private String createtime;
        /**
         * A string, not a boolean: callers compare its text, and an unset value is null.
         */
        private String iscomplete;
        private String foodtype;
        private String brand;
        private String proadd;
        private String savedate;
        private String typespf;
        private String unit;
        private String ncovtype;
        private String spfwdl;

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

        public String getProenter() {
            return proenter;
        }

        public void setProenter(String proenter) {
            this.proenter = proenter;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getFoodtype() {
            return foodtype;
        }

        public void setFoodtype(String foodtype) {
            this.foodtype = foodtype;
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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNcovtype() {
            return ncovtype;
        }

        public void setNcovtype(String ncovtype) {
            this.ncovtype = ncovtype;
        }

        public String getSpfwdl() {
            return spfwdl;
        }

        public void setSpfwdl(String spfwdl) {
            this.spfwdl = spfwdl;
        }
    }
}
