/*
 * Wraps a list of rows, each a Serializable ListObjectBean of nine string fields, on top of what
 * BaseEntity supplies. The getter returns the stored list itself and the setter keeps the caller's
 * list, so both sides share it; unset, the list is null rather than empty.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of purchase/stock rows (GetPurchase).
 */
public class LT_SPKCEntity extends BaseEntity {
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static nested and Serializable with only String fields, so a row can be serialized without
     * the outer entity.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String barcode;
        private String mdsename;
        private String quan;
        private String regdate;
        private String supplyenter;
        /**
         * Like quan, a plain string: arithmetic between the two must parse both first, and
         * Integer.parseInt throws NumberFormatException on null or empty text.
         */
        private String kcNum;
        private String lotnumber;
        private String savedate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getMdsename() {
            return mdsename;
        }

        public void setMdsename(String mdsename) {
            this.mdsename = mdsename;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getSupplyenter() {
            return supplyenter;
        }

        public void setSupplyenter(String supplyenter) {
            this.supplyenter = supplyenter;
        }

        public String getKcNum() {
            return kcNum;
        }

        public void setKcNum(String kcNum) {
            this.kcNum = kcNum;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getSavedate() {
            return savedate;
        }

        public void setSavedate(String savedate) {
            this.savedate = savedate;
        }
    }
}
