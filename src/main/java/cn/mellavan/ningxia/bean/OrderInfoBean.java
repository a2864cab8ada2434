/*
 * Holds the certificate detail as one entity object below the fields inherited from BaseEntity,
 * with getter and setter pairs so a mapper can fill it or code can build it by hand. EntityBean is
 * Serializable, so it can be passed on in an intent or bundle. Its batchno, countryoforigin and
 * portentry names match the fields of JYNumberDetailBean.
 */
package cn.mellavan.ningxia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Inspection certificate detail (GetOrderIndo).
 */
public class OrderInfoBean extends cn.mellavan.ltbiz.app.common.entity.BaseEntity {
    /**
     * Null until something sets or parses it, so callers must check it before reading any
     * EntityBean field.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {
        private String batchno;
        /**
         * Kept as a String, so any arithmetic needs parsing, and the caller must handle a blank or
         * non-numeric value.
         */
        private String bjweight;
        private String consignee;
        private String consigner;
        private String countryoforigin;
        /**
         * Also a String, in whatever format the answer uses; nothing here parses or checks it.
         */
        private String entrydate;
        private String packagetype;
        private String portentry;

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

        public String getCountryoforigin() {
            return countryoforigin;
        }

        public void setCountryoforigin(String countryoforigin) {
            this.countryoforigin = countryoforigin;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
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
    }
}
