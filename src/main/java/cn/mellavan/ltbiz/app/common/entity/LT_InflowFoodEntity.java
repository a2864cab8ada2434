/*
 * Adds a list of inflow entries under listObject to the common answer, each entry a bean of
 * twenty-nine strings with plain getters and setters. Unlike the cold-store page there is no total
 * field, so the only count available is the list's own size. Every field is text, including those
 * named for weights and dates, so callers must parse values and check for null themselves.
 */
package cn.mellavan.ltbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of cold-chain inflow registrations (INFLOW_LIST).
 */
public class LT_InflowFoodEntity extends BaseEntity {
    /**
     * Null until set and stored by reference; an unset list and an empty one look different to
     * callers, so check for both.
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
        private String batchno;
        /**
         * Kept apart from weight as its own string; nothing here compares or sums the two, and
         * either may be null or non-numeric.
         */
        private String bjweight;
        /**
         * coldstorage and coldstorageenterprise sit beside the source-prefixed fields further
         * down; the class keeps the two sets independent and does not check that they differ.
         */
        private String coldstorage;
        private String coldstorageenterprise;
        /**
         * consignee and consigner differ by one letter, so check the getter name when wiring a
         * field to a view.
         */
        private String consignee;
        private String consigner;
        private String containerno;
        /**
         * Plain text; no lookup or validation against a list of values is done here.
         */
        private String countryoforigin;
        private String customname;
        /**
         * A path string only; loading the picture is left to the caller.
         */
        private String disinfectpicpath;
        private String enterprise;
        /**
         * entrydate and inflowdate are two separate strings in whatever format the answer uses;
         * parse them before comparing.
         */
        private String entrydate;
        /**
         * inflow and inflowname are separate strings; nothing here derives one from the other.
         */
        private String inflow;
        private String inflowdate;
        private String inflowname;
        /**
         * inflowtype and inflowtypename are stored side by side, but the class does not keep them
         * in step: setting one leaves the other unchanged.
         */
        private String inflowtype;
        private String inflowtypename;
        /**
         * orderno sits with batchno and recordno as separate identifiers, and none of them is
         * checked for presence.
         */
        private String orderno;
        private String packagetype;
        private String portentry;
        private String productname;
        private String producttype;
        private String recordno;
        /**
         * The three source-prefixed fields mirror coldstorage, coldstorageenterprise and
         * enterprise; each one is set on its own.
         */
        private String sourcecoldstorage;
        private String sourcecoldstorageenterprise;
        private String sourceenterprise;
        /**
         * Text, not a number: parse it before arithmetic and allow for null.
         */
        private String weight;

        /**
         * Returns the stored reference, which is null if the answer left id unset.
         */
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

        public String getBatchno() {
            return batchno;
        }

        public void setBatchno(String batchno) {
            this.batchno = batchno;
        }

        public String getBjweight() {
            return bjweight;
        }

        public void setBjweight(String bjweight) {
            this.bjweight = bjweight;
        }

        public String getColdstorage() {
            return coldstorage;
        }

        public void setColdstorage(String coldstorage) {
            this.coldstorage = coldstorage;
        }

        public String getColdstorageenterprise() {
            return coldstorageenterprise;
        }

        public void setColdstorageenterprise(String coldstorageenterprise) {
            this.coldstorageenterprise = coldstorageenterprise;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigner() {
            return consigner;
        }

        public void setConsigner(String consigner) {
            this.consigner = consigner;
        }

        public String getContainerno() {
            return containerno;
        }

        public void setContainerno(String containerno) {
            this.containerno = containerno;
        }

        public String getCountryoforigin() {
            return countryoforigin;
        }

        public void setCountryoforigin(String countryoforigin) {
            this.countryoforigin = countryoforigin;
        }

        public String getCustomname() {
            return customname;
        }

        public void setCustomname(String customname) {
            this.customname = customname;
        }

        public String getDisinfectpicpath() {
            return disinfectpicpath;
        }

        public void setDisinfectpicpath(String disinfectpicpath) {
            this.disinfectpicpath = disinfectpicpath;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getInflow() {
            return inflow;
        }

        public void setInflow(String inflow) {
            this.inflow = inflow;
        }

        public String getInflowdate() {
            return inflowdate;
        }

        public void setInflowdate(String inflowdate) {
            this.inflowdate = inflowdate;
        }

        public String getInflowname() {
            return inflowname;
        }

        public void setInflowname(String inflowname) {
            this.inflowname = inflowname;
        }

        public String getInflowtype() {
            return inflowtype;
        }

        public void setInflowtype(String inflowtype) {
            this.inflowtype = inflowtype;
        }

        public String getInflowtypename() {
            return inflowtypename;
        }

        /**
         * Overwrites only inflowtypename; inflowtype is not touched.
         */
        public void setInflowtypename(String inflowtypename) {
            this.inflowtypename = inflowtypename;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getPackagetype() {
            return packagetype;
        }

        public void setPackagetype(String packagetype) {
            this.packagetype = packagetype;
        }

        public String getPortentry() {
            return portentry;
        }

        public void setPortentry(String portentry) {
            this.portentry = portentry;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        /**
         * Returns recordno as stored; the same field name appears on the cold-store beans, but
         * nothing here links the two.
         */
        public String getRecordno() {
            return recordno;
        }

        public void setRecordno(String recordno) {
            this.recordno = recordno;
        }

        public String getSourcecoldstorage() {
            return sourcecoldstorage;
        }

        public void setSourcecoldstorage(String sourcecoldstorage) {
            this.sourcecoldstorage = sourcecoldstorage;
        }

        public String getSourcecoldstorageenterprise() {
            return sourcecoldstorageenterprise;
        }

        public void setSourcecoldstorageenterprise(String sourcecoldstorageenterprise) {
            this.sourcecoldstorageenterprise = sourcecoldstorageenterprise;
        }

        public String getSourceenterprise() {
            return sourceenterprise;
        }

        public void setSourceenterprise(String sourceenterprise) {
            this.sourceenterprise = sourceenterprise;
        }

        /**
         * Returns the raw text; no unit or numeric check is applied.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
