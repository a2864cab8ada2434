/*
 * Carries one page of report rows together with the server's message, a success flag and a total
 * count. The page exposes getters only, while the row type has a getter and setter for each field,
 * so a row can be changed after loading. Every row field is a String, so any parsing of counts,
 * weights or dates is left to the code that reads them.
 */
package cn.mellavan.scbiz.app.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Supervised-warehouse reports (also their inbound and outbound orders), one page.
 */
public class ReportingEntity {
    /**
     * None of the page fields has a setter, so after construction only this class or reflection
     * can change them; until then they stay null, false and 0.
     */
    private String errMessage;
    private boolean terminalExistFlag;
    /**
     * Nothing here ties total to the size of rows, so paging code should compare the rows loaded
     * so far against total instead of assuming the two match.
     */
    private int total;
    private List<Reporting> rows;

    public String getErrMessage() {
        return errMessage;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Hands out the list itself rather than a copy, so changes made through it or its rows show in
     * this page object.
     */
    public List<Reporting> getRows() {
        return rows;
    }

    /**
     * Serializable with no serialVersionUID, so Java derives one from the class shape; adding or
     * removing a field or method changes it, and rows serialized before such a change will no
     * longer deserialize.
     */
    public static class Reporting implements Serializable {
        private String id;
        private String userid;
        private String orderno;
        private String advanceno;
        private String status;
        private String entname;
        private String mdsename;
        private String barcode;
        private String typespf;
        private String batchno;
        /**
         * Kept as text: reading it as a number needs a parse that handles null, empty and
         * non-numeric values.
         */
        private String number;
        /**
         * Also text, so a sum or comparison needs a parse first, and a string comparison orders
         * "10" before "9".
         */
        private String grossweight;
        private String proenter;
        private String proenterid;
        private String heorg;
        /**
         * Stored as sent, in whatever format the server uses; nothing here checks or parses it.
         */
        private String reachtime;
        private String remarks;
        private String hspic;
        /**
         * hspic and hspic2 are independent fields; setting one never changes the other.
         */
        private String hspic2;
        private String hsno;
        private String hsbgdate;
        private String disinfectno;
        private String disinfectexpiry;
        private String disinfectpicpath;
        private String licno;
        private String licnopic;
        private String busexpiry;
        private String importno;
        private String importpicpath;
        private String entryno;
        /**
         * A plain string with no date check; invalid text is kept as it is.
         */
        private String entrydate;
        private String portentry;
        private String countryoforigin;
        private String containerno;
        private String carriercompany;
        private String carrcomphone;
        private String drivername;
        private String contactnumber;
        private String vehiclenumbers;
        private String deliverytime;
        private String space;
        private String storagespace;
        /**
         * Kept as given; nothing in this class derives it from space or storagespace.
         */
        private String surplusspace;
        private String warehouseid;
        private String cartype;
        /**
         * cartotal and carcount are separate strings, and nothing here checks one against the
         * other.
         */
        private String cartotal;
        private String carcount;
        private String driverid;
        private String owner;
        private String ownerphone;
        private String ownerid;
        private String realnumber;
        private String companyaddr;

        /**
         * Returns null when the field was never set.
         */
        public String getId() {
            return id;
        }

        /**
         * Setters accept any value, including null or empty text, without checks.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getAdvanceno() {
            return advanceno;
        }

        public void setAdvanceno(String advanceno) {
            this.advanceno = advanceno;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changing status here affects only this object; nothing is sent to the server.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getEntname() {
            return entname;
        }

        public void setEntname(String entname) {
            this.entname = entname;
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

        public String getTypespf() {
            return typespf;
        }

        public void setTypespf(String typespf) {
            this.typespf = typespf;
        }

        public String getBatchno() {
            return batchno;
        }

        public void setBatchno(String batchno) {
            this.batchno = batchno;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Returns the text exactly as stored, with no unit added or parsing done.
         */
        public String getGrossweight() {
            return grossweight;
        }

        public void setGrossweight(String grossweight) {
            this.grossweight = grossweight;
        }

        public String getProenter() {
            return proenter;
        }

        public void setProenter(String proenter) {
            this.proenter = proenter;
        }

        public String getProenterid() {
            return proenterid;
        }

        public void setProenterid(String proenterid) {
            this.proenterid = proenterid;
        }

        public String getHeorg() {
            return heorg;
        }

        public void setHeorg(String heorg) {
            this.heorg = heorg;
        }

        public String getReachtime() {
            return reachtime;
        }

        public void setReachtime(String reachtime) {
            this.reachtime = reachtime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getHspic() {
            return hspic;
        }

        public void setHspic(String hspic) {
            this.hspic = hspic;
        }

        public String getHspic2() {
            return hspic2;
        }

        public void setHspic2(String hspic2) {
            this.hspic2 = hspic2;
        }

        public String getHsno() {
            return hsno;
        }

        public void setHsno(String hsno) {
            this.hsno = hsno;
        }

        public String getHsbgdate() {
            return hsbgdate;
        }

        public void setHsbgdate(String hsbgdate) {
            this.hsbgdate = hsbgdate;
        }

        public String getDisinfectno() {
            return disinfectno;
        }

        public void setDisinfectno(String disinfectno) {
            this.disinfectno = disinfectno;
        }

        public String getDisinfectexpiry() {
            return disinfectexpiry;
        }

        public void setDisinfectexpiry(String disinfectexpiry) {
            this.disinfectexpiry = disinfectexpiry;
        }

        public String getDisinfectpicpath() {
            return disinfectpicpath;
        }

        public void setDisinfectpicpath(String disinfectpicpath) {
            this.disinfectpicpath = disinfectpicpath;
        }

        public String getLicno() {
            return licno;
        }

        public void setLicno(String licno) {
            this.licno = licno;
        }

        public String getLicnopic() {
            return licnopic;
        }

        public void setLicnopic(String licnopic) {
            this.licnopic = licnopic;
        }

        public String getBusexpiry() {
            return busexpiry;
        }

        public void setBusexpiry(String busexpiry) {
            this.busexpiry = busexpiry;
        }

        public String getImportno() {
            return importno;
        }

        public void setImportno(String importno) {
            this.importno = importno;
        }

        public String getImportpicpath() {
            return importpicpath;
        }

        public void setImportpicpath(String importpicpath) {
            this.importpicpath = importpicpath;
        }

        public String getEntryno() {
            return entryno;
        }

        public void setEntryno(String entryno) {
            this.entryno = entryno;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getPortentry() {
            return portentry;
        }

        public void setPortentry(String portentry) {
            this.portentry = portentry;
        }

        public String getCountryoforigin() {
            return countryoforigin;
        }

        /**
         * Like the other setters, it simply overwrites the field, and a later get returns the new
         * value.
         */
        public void setCountryoforigin(String countryoforigin) {
            this.countryoforigin = countryoforigin;
        }

        public String getContainerno() {
            return containerno;
        }

        public void setContainerno(String containerno) {
            this.containerno = containerno;
        }

        public String getCarriercompany() {
            return carriercompany;
        }

        public void setCarriercompany(String carriercompany) {
            this.carriercompany = carriercompany;
        }

        public String getCarrcomphone() {
            return carrcomphone;
        }

        public void setCarrcomphone(String carrcomphone) {
            this.carrcomphone = carrcomphone;
        }

        public String getDrivername() {
            return drivername;
        }

        public void setDrivername(String drivername) {
            this.drivername = drivername;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public String getVehiclenumbers() {
            return vehiclenumbers;
        }

        public void setVehiclenumbers(String vehiclenumbers) {
            this.vehiclenumbers = vehiclenumbers;
        }

        public String getDeliverytime() {
            return deliverytime;
        }

        public void setDeliverytime(String deliverytime) {
            this.deliverytime = deliverytime;
        }

        public String getSpace() {
            return space;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public String getStoragespace() {
            return storagespace;
        }

        public void setStoragespace(String storagespace) {
            this.storagespace = storagespace;
        }

        public String getSurplusspace() {
            return surplusspace;
        }

        public void setSurplusspace(String surplusspace) {
            this.surplusspace = surplusspace;
        }

        public String getWarehouseid() {
            return warehouseid;
        }

        public void setWarehouseid(String warehouseid) {
            this.warehouseid = warehouseid;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getCartotal() {
            return cartotal;
        }

        /**
         * Stored as a string, so a count set here is not checked against carcount.
         */
        public void setCartotal(String cartotal) {
            this.cartotal = cartotal;
        }

        public String getCarcount() {
            return carcount;
        }

        public void setCarcount(String carcount) {
            this.carcount = carcount;
        }

        public String getDriverid() {
            return driverid;
        }

        public void setDriverid(String driverid) {
            this.driverid = driverid;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOwnerphone() {
            return ownerphone;
        }

        public void setOwnerphone(String ownerphone) {
            this.ownerphone = ownerphone;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public String getRealnumber() {
            return realnumber;
        }

        public void setRealnumber(String realnumber) {
            this.realnumber = realnumber;
        }

        /**
         * The last field of the row; any field added later also changes the derived
         * serialVersionUID mentioned on the class.
         */
        public String getCompanyaddr() {
            return companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            this.companyaddr = companyaddr;
        }
    }
}
