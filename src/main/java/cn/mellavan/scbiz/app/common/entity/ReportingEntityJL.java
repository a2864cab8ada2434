/*
 * Holds a result made of a count and a list of report records, each record a flat set of text
 * properties with getters and setters. Both the outer class and the nested Reporting class
 * implement Serializable. A whole result, or any single record, can therefore be written with Java
 * object serialization, as long as the list placed in rows is itself serializable. No method
 * validates or converts values; every field is stored and returned exactly as set.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it and makes previously serialized instances unreadable.
 */
public class ReportingEntityJL implements Serializable {

    /**
     * A primitive, so it reads 0 when never set. Nothing here keeps it equal to rows.size(), so an
     * instance may hold, say, total 45 with only 10 rows.
     */
    private int total;
    /**
     * Stays null until setRows is called; callers that iterate it must check for null rather than
     * assume an empty list.
     */
    private List<Reporting> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object's rows.
     */
    public List<Reporting> getRows() {
        return rows;
    }

    public void setRows(List<Reporting> rows) {
        this.rows = rows;
    }

    /**
     * Follows the same serialization rule as the outer class: with no serialVersionUID, the
     * computed one changes with any field change. It must stay Serializable for the outer object
     * to serialize when rows holds records.
     */
    public static class Reporting implements Serializable{

        private String state;
        private String coldstorageenterprise;
        /**
         * Time values such as accuratetime, delivertime, createtime and killtime are kept as plain
         * strings in whatever format they were set with; comparing or sorting them needs parsing
         * by the caller.
         */
        private String accuratetime;
        private String supervisionid;
        private String delivertime;
        private String inventorycompany;
        /**
         * The field and its accessors share the spelling uptadetime. If instances are filled by a
         * mapper that matches field or property names, renaming either one changes which key it
         * reads.
         */
        private String uptadetime;
        private String number;
        private String inflowtype;
        private String userid;
        private String inventorytelephone;
        private String killpicture;
        /**
         * Each picture field (killpicture, orderpicture, customsdeclarationpicture) is a string;
         * nothing here loads or checks what it refers to.
         */
        private String customsdeclarationno;
        private String countryoforigin;
        private String inflow;
        private String orderpicture;
        private String portentry;
        /**
         * foodcount, like killnumber and number, is text, so arithmetic on it requires parsing,
         * which fails on null or non-numeric values.
         */
        private String foodcount;
        private String coldstorage;
        /**
         * No equals or hashCode is defined, so two records with the same id are still distinct
         * objects in sets and as map keys.
         */
        private String id;
        private String supervisionname;
        private String warehouseno;
        private String createtime;
        private String driver;
        private String inspectionquarantineno;
        private String killnumber;
        private String killtime;
        private String supervisionphone;
        /**
         * picflag is a free string, not a boolean; nothing here limits which values it may take.
         */
        private String picflag;
        private String driverphone;
        private String ordertime;
        private String estimatetime;
        private String customsdeclarationpicture;
        private String licenseplate;
        private String customsdeclarationtime;
        /**
         * idSecKey is carried as given, with no derivation or check of how it relates to id.
         */
        private String idSecKey;

        /**
         * Every getter in this class returns the stored value with no null defaulting, so any
         * field never set reads null.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getColdstorageenterprise() {
            return coldstorageenterprise;
        }

        public void setColdstorageenterprise(String coldstorageenterprise) {
            this.coldstorageenterprise = coldstorageenterprise;
        }

        public String getAccuratetime() {
            return accuratetime;
        }

        public void setAccuratetime(String accuratetime) {
            this.accuratetime = accuratetime;
        }

        public String getSupervisionid() {
            return supervisionid;
        }

        public void setSupervisionid(String supervisionid) {
            this.supervisionid = supervisionid;
        }

        public String getDelivertime() {
            return delivertime;
        }

        public void setDelivertime(String delivertime) {
            this.delivertime = delivertime;
        }

        public String getInventorycompany() {
            return inventorycompany;
        }

        public void setInventorycompany(String inventorycompany) {
            this.inventorycompany = inventorycompany;
        }

        public String getUptadetime() {
            return uptadetime;
        }

        public void setUptadetime(String uptadetime) {
            this.uptadetime = uptadetime;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getInflowtype() {
            return inflowtype;
        }

        public void setInflowtype(String inflowtype) {
            this.inflowtype = inflowtype;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getInventorytelephone() {
            return inventorytelephone;
        }

        public void setInventorytelephone(String inventorytelephone) {
            this.inventorytelephone = inventorytelephone;
        }

        public String getKillpicture() {
            return killpicture;
        }

        public void setKillpicture(String killpicture) {
            this.killpicture = killpicture;
        }

        public String getCustomsdeclarationno() {
            return customsdeclarationno;
        }

        public void setCustomsdeclarationno(String customsdeclarationno) {
            this.customsdeclarationno = customsdeclarationno;
        }

        public String getCountryoforigin() {
            return countryoforigin;
        }

        public void setCountryoforigin(String countryoforigin) {
            this.countryoforigin = countryoforigin;
        }

        public String getInflow() {
            return inflow;
        }

        public void setInflow(String inflow) {
            this.inflow = inflow;
        }

        public String getOrderpicture() {
            return orderpicture;
        }

        public void setOrderpicture(String orderpicture) {
            this.orderpicture = orderpicture;
        }

        public String getPortentry() {
            return portentry;
        }

        public void setPortentry(String portentry) {
            this.portentry = portentry;
        }

        public String getFoodcount() {
            return foodcount;
        }

        public void setFoodcount(String foodcount) {
            this.foodcount = foodcount;
        }

        public String getColdstorage() {
            return coldstorage;
        }

        public void setColdstorage(String coldstorage) {
            this.coldstorage = coldstorage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupervisionname() {
            return supervisionname;
        }

        public void setSupervisionname(String supervisionname) {
            this.supervisionname = supervisionname;
        }

        public String getWarehouseno() {
            return warehouseno;
        }

        public void setWarehouseno(String warehouseno) {
            this.warehouseno = warehouseno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getInspectionquarantineno() {
            return inspectionquarantineno;
        }

        public void setInspectionquarantineno(String inspectionquarantineno) {
            this.inspectionquarantineno = inspectionquarantineno;
        }

        public String getKillnumber() {
            return killnumber;
        }

        public void setKillnumber(String killnumber) {
            this.killnumber = killnumber;
        }

        public String getKilltime() {
            return killtime;
        }

        public void setKilltime(String killtime) {
            this.killtime = killtime;
        }

        public String getSupervisionphone() {
            return supervisionphone;
        }

        public void setSupervisionphone(String supervisionphone) {
            this.supervisionphone = supervisionphone;
        }

        public String getPicflag() {
            return picflag;
        }

        public void setPicflag(String picflag) {
            this.picflag = picflag;
        }

        public String getDriverphone() {
            return driverphone;
        }

        public void setDriverphone(String driverphone) {
            this.driverphone = driverphone;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getEstimatetime() {
            return estimatetime;
        }

        public void setEstimatetime(String estimatetime) {
            this.estimatetime = estimatetime;
        }

        public String getCustomsdeclarationpicture() {
            return customsdeclarationpicture;
        }

        public void setCustomsdeclarationpicture(String customsdeclarationpicture) {
            this.customsdeclarationpicture = customsdeclarationpicture;
        }

        public String getLicenseplate() {
            return licenseplate;
        }

        public void setLicenseplate(String licenseplate) {
            this.licenseplate = licenseplate;
        }

        public String getCustomsdeclarationtime() {
            return customsdeclarationtime;
        }

        public void setCustomsdeclarationtime(String customsdeclarationtime) {
            this.customsdeclarationtime = customsdeclarationtime;
        }

        public String getIdSecKey() {
            return idSecKey;
        }

        public void setIdSecKey(String idSecKey) {
            this.idSecKey = idSecKey;
        }
    }
}
