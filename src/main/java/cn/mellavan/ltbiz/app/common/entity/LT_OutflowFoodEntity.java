/*
 * Adds a list of outflow entries to the common answer, each entry a bean of eighteen strings with
 * plain accessors and no checks. Like the inflow answer, it has no total field. Several fields
 * come in plain and to-prefixed pairs, and the class stores each one independently, so nothing
 * here checks the to-side against the plain side.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of cold-chain outflow registrations (OUTFLOW_LIST).
 */
public class LT_OutflowFoodEntity extends BaseEntity {
    /**
     * Null until set and kept by reference; check it for null before iterating.
     */
    private List<ListObjectBean> listObject;

    public List<ListObjectBean> getListObject() {
        return listObject;
    }

    public void setListObject(List<ListObjectBean> listObject) {
        this.listObject = listObject;
    }

    /**
     * Static and Serializable, so one entry can be serialized without the enclosing answer.
     */
    public static class ListObjectBean implements Serializable {
        private String id;
        private String barcode;
        private String customname;
        /**
         * Plain text; no lookup against a list of values is done here.
         */
        private String toprovince;
        /**
         * batchno and lotnumber are both kept; nothing here derives one from the other or checks
         * that they agree.
         */
        private String batchno;
        /**
         * Kept as text, so parse it before comparing or sorting, since string order need not match
         * time order.
         */
        private String regdate;
        private String enterprise;
        /**
         * Text, not a number: parse it before arithmetic and allow for null or non-numeric
         * content.
         */
        private String outweight;
        /**
         * toenterprise, tocoldstorage and tocoldstorageenterprise pair with enterprise,
         * coldstorage and coldstorageenterprise; each setter changes only its own field.
         */
        private String toenterprise;
        private String coldstorage;
        private String tocoldstorage;
        private String coldstorageenterprise;
        private String tocoldstorageenterprise;
        private String orderno;
        /**
         * regno sits apart from orderno; both are plain strings and either may be null.
         */
        private String regno;
        private String lotnumber;
        /**
         * This list uses commodityname where the inflow entries carry productname, so code shared
         * between the two lists must map the field by hand.
         */
        private String commodityname;
        /**
         * A path string only; loading the picture is left to the caller.
         */
        private String disinfectpicpath;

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

        public String getCustomname() {
            return customname;
        }

        public void setCustomname(String customname) {
            this.customname = customname;
        }

        public String getToprovince() {
            return toprovince;
        }

        public void setToprovince(String toprovince) {
            this.toprovince = toprovince;
        }

        public String getBatchno() {
            return batchno;
        }

        public void setBatchno(String batchno) {
            this.batchno = batchno;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public String getOutweight() {
            return outweight;
        }

        public void setOutweight(String outweight) {
            this.outweight = outweight;
        }

        public String getToenterprise() {
            return toenterprise;
        }

        public void setToenterprise(String toenterprise) {
            this.toenterprise = toenterprise;
        }

        public String getColdstorage() {
            return coldstorage;
        }

        public void setColdstorage(String coldstorage) {
            this.coldstorage = coldstorage;
        }

        public String getTocoldstorage() {
            return tocoldstorage;
        }

        public void setTocoldstorage(String tocoldstorage) {
            this.tocoldstorage = tocoldstorage;
        }

        public String getColdstorageenterprise() {
            return coldstorageenterprise;
        }

        public void setColdstorageenterprise(String coldstorageenterprise) {
            this.coldstorageenterprise = coldstorageenterprise;
        }

        public String getTocoldstorageenterprise() {
            return tocoldstorageenterprise;
        }

        public void setTocoldstorageenterprise(String tocoldstorageenterprise) {
            this.tocoldstorageenterprise = tocoldstorageenterprise;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getRegno() {
            return regno;
        }

        public void setRegno(String regno) {
            this.regno = regno;
        }

        public String getLotnumber() {
            return lotnumber;
        }

        public void setLotnumber(String lotnumber) {
            this.lotnumber = lotnumber;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public String getDisinfectpicpath() {
            return disinfectpicpath;
        }

        public void setDisinfectpicpath(String disinfectpicpath) {
            this.disinfectpicpath = disinfectpicpath;
        }
    }
}
