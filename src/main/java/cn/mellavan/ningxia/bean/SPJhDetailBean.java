/*
 * Holds one detail record as plain mutable data: a top-level object carries an error message, a
 * terminal-existence flag and a ListObjectBean, which groups seven section beans. Nothing is
 * computed. Values enter only through setters and leave through getters, and no object validates,
 * copies or synchronizes what it stores. The one behavior on top is null-softening:
 * ListObjectBean's section getters hand back a fresh empty bean instead of null, and a few getters
 * in CelogisticBean and CefoodpurchaseBean turn a null string into an empty string, so callers can
 * chain reads without null checks. Writes, by contrast, must go through the setters, because a
 * substituted default is never stored.
 */
package cn.mellavan.ningxia.bean;

/**
 * Top-level holder. No getter here substitutes defaults, so getListObject returns null until
 * setListObject is called, unlike the section getters inside ListObjectBean.
 */
public class SPJhDetailBean {

    /**
     * Stored and returned exactly as given; null when never set.
     */
    private String errMessage;
    private ListObjectBean listObject;
    /**
     * Primitive boolean, so it reads false until set and cannot express an unknown state distinct
     * from false.
     */
    private boolean terminalExistFlag;

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * Returns the stored reference, possibly null. A chain such as getListObject().getBus() throws
     * NullPointerException when no list object was set, because the empty-bean fallback only
     * starts one level down.
     */
    public ListObjectBean getListObject() {
        return listObject;
    }

    public void setListObject(ListObjectBean listObject) {
        this.listObject = listObject;
    }

    public boolean isTerminalExistFlag() {
        return terminalExistFlag;
    }

    public void setTerminalExistFlag(boolean terminalExistFlag) {
        this.terminalExistFlag = terminalExistFlag;
    }

    /**
     * Groups the seven section beans. Every field may be null; each getter covers that case by
     * returning a new empty instance, while each setter stores exactly what it receives, null
     * included.
     */
    public static class ListObjectBean {

        private BusBean bus;
        private CefoodpurchaseBean cefoodpurchase;
        private CelogisticBean celogistic;
        private DisinfectBean disinfect;
        private LicBean lic;
        private NcovBean ncov;
        private WarehouseBean warehouse;

        /**
         * Null-safe read. The fallback bean is created per call and not assigned to the field, so
         * two calls on an unset field return different objects. Setting values on the returned
         * fallback changes nothing held here; build a BusBean and pass it to setBus instead.
         */
        public BusBean getBus() {
            // Example: after setBus(null), getBus().getBarcode() returns null rather than
            // throwing, since the new BusBean has all fields null.
            if(bus==null){
                return new BusBean();
            }else
            return bus;
        }

        /**
         * Replaces the field outright; passing null re-enables the empty-bean fallback in getBus.
         * The other section setters below behave the same way.
         */
        public void setBus(BusBean bus) {
            this.bus = bus;
        }

        /**
         * Same fallback rule as getBus. A fresh CefoodpurchaseBean reads 0 from getNcovtype, ""
         * from getColdstoreid, and null from its other getters.
         */
        public CefoodpurchaseBean getCefoodpurchase() {
            if(cefoodpurchase==null)
            return new CefoodpurchaseBean();
            else
            return cefoodpurchase;
        }

        public void setCefoodpurchase(CefoodpurchaseBean cefoodpurchase) {
            this.cefoodpurchase = cefoodpurchase;
        }

        /**
         * Same fallback rule. On the fresh CelogisticBean, getWaybillno, getCarno,
         * getColdchaincar, getDriver and getDriverphone yield "", while the remaining getters
         * yield null.
         */
        public CelogisticBean getCelogistic() {
            if(celogistic==null)
            return new CelogisticBean();
            else
            return celogistic;
        }

        public void setCelogistic(CelogisticBean celogistic) {
            this.celogistic = celogistic;
        }

        /**
         * Same fallback rule; the fresh DisinfectBean returns null from every getter.
         */
        public DisinfectBean getDisinfect() {
            if(disinfect==null)
            return new DisinfectBean();
            else
            return disinfect;
        }

        public void setDisinfect(DisinfectBean disinfect) {
            this.disinfect = disinfect;
        }

        /**
         * Same fallback rule; the fresh LicBean returns null from every getter.
         */
        public LicBean getLic() {
            if(lic==null)
            return new LicBean();
            else
            return lic;
        }

        public void setLic(LicBean lic) {
            this.lic = lic;
        }

        /**
         * Same fallback rule; the fresh NcovBean returns null from every getter.
         */
        public NcovBean getNcov() {
            if(ncov==null)
            return new NcovBean();
            else
            return ncov;
        }

        public void setNcov(NcovBean ncov) {
            this.ncov = ncov;
        }

        /**
         * Same fallback rule; the fresh WarehouseBean returns null from every getter. Mutating it
         * is lost for the same reason as in getBus.
         */
        public WarehouseBean getWarehouse() {
            if(warehouse==null)
            return new WarehouseBean();
            else
            return warehouse;
        }

        public void setWarehouse(WarehouseBean warehouse) {
            this.warehouse = warehouse;
        }

        /**
         * Plain string holder with no defaults: every getter returns null for an unset field. Its
         * field set differs from the four thirteen-field beans below; it shares only createtime,
         * id, idSecKey, picpath and userid with them, and orderid with CelogisticBean.
         */
        public static class WarehouseBean {

            /**
             * All values, times included, are kept as strings; no format is checked or parsed
             * here.
             */
            private String createtime;
            private String id;
            private String idSecKey;
            private String orderid;
            private String outorin;
            private String outtime;
            private String picpath;
            private String userid;
            private String warehouse;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOutorin() {
                return outorin;
            }

            public void setOutorin(String outorin) {
                this.outorin = outorin;
            }

            public String getOuttime() {
                return outtime;
            }

            public void setOuttime(String outtime) {
                this.outtime = outtime;
            }

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            /**
             * Returns a String, not a WarehouseBean, even though ListObjectBean has a getWarehouse
             * accessor of the same name. Do not confuse the two when chaining.
             */
            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }
        }

        /**
         * Has the same thirteen string fields as LicBean, DisinfectBean and BusBean, with plain
         * accessors and no null substitution. The types are unrelated, so a value cannot be passed
         * from one to another without copying each field.
         */
        public static class NcovBean {

            private String barcode;
            private String createtime;
            private String id;
            private String idSecKey;
            /**
             * isvalid is a String, not a boolean, so whatever text is set is returned unchanged
             * and callers must do their own comparison.
             */
            private String isvalid;
            /**
             * The expiry is held as raw text; nothing here compares it with the current time.
             */
            private String licexpiry;
            private String licname;
            private String licno;
            private String lictype;
            private String lotnumber;
            private String mdsename;
            private String picpath;
            private String userid;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public String getLicexpiry() {
                return licexpiry;
            }

            public void setLicexpiry(String licexpiry) {
                this.licexpiry = licexpiry;
            }

            public String getLicname() {
                return licname;
            }

            public void setLicname(String licname) {
                this.licname = licname;
            }

            public String getLicno() {
                return licno;
            }

            public void setLicno(String licno) {
                this.licno = licno;
            }

            public String getLictype() {
                return lictype;
            }

            public void setLictype(String lictype) {
                this.lictype = lictype;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Field-for-field twin of NcovBean. A change to the shape of one of these four beans is
         * not mirrored in the others, so edits must be repeated by hand.
         */
        public static class LicBean {

            private String barcode;
            private String createtime;
            private String id;
            private String idSecKey;
            private String isvalid;
            private String licexpiry;
            private String licname;
            private String licno;
            private String lictype;
            private String lotnumber;
            private String mdsename;
            private String picpath;
            private String userid;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public String getLicexpiry() {
                return licexpiry;
            }

            public void setLicexpiry(String licexpiry) {
                this.licexpiry = licexpiry;
            }

            public String getLicname() {
                return licname;
            }

            public void setLicname(String licname) {
                this.licname = licname;
            }

            public String getLicno() {
                return licno;
            }

            public void setLicno(String licno) {
                this.licno = licno;
            }

            public String getLictype() {
                return lictype;
            }

            public void setLictype(String lictype) {
                this.lictype = lictype;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Same fields as NcovBean. Only the accessor order differs, with picpath first, and that
         * has no effect on behavior.
         */
        public static class DisinfectBean {

            private String barcode;
            private String createtime;
            private String id;
            private String idSecKey;
            private String isvalid;
            private String licexpiry;
            private String licname;
            private String licno;
            private String lictype;
            private String lotnumber;
            private String mdsename;
            private String picpath;
            private String userid;

            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public String getLicexpiry() {
                return licexpiry;
            }

            public void setLicexpiry(String licexpiry) {
                this.licexpiry = licexpiry;
            }

            public String getLicname() {
                return licname;
            }

            public void setLicname(String licname) {
                this.licname = licname;
            }

            public String getLicno() {
                return licno;
            }

            public void setLicno(String licno) {
                this.licno = licno;
            }

            public String getLictype() {
                return lictype;
            }

            public void setLictype(String lictype) {
                this.lictype = lictype;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Transport-side record. Unlike the other section beans, five of its getters normalize
         * null to the empty string, so code reading them never sees null. getBuyorsale,
         * getCreatetime, getId, getIdSecKey, getOrderid, getTransporttype, getTransporttypeS and
         * getUserid can still return null.
         */
        public static class CelogisticBean {

            private String buyorsale;
            private String carno;
            private String coldchaincar;
            private String createtime;
            private String driver;
            private String driverphone;
            private String id;
            private String idSecKey;
            private String orderid;
            private String transporttype;
            private String userid;
            private String waybillno;

            /**
             * Example: with waybillno never set, this returns "". After setWaybillno("") it also
             * returns "". An empty result therefore does not tell an unset value from an explicit
             * empty one.
             */
            public String getWaybillno() {
                return waybillno==null?"":waybillno;
            }

            /**
             * Stores null as given. The substitution happens only on read, so the field itself may
             * still be null.
             */
            public void setWaybillno(String waybillno) {
                this.waybillno = waybillno;
            }

            /**
             * Plain accessor with no substitution, unlike the getter of the same name in
             * CefoodpurchaseBean, which behaves the same way; both may return null.
             */
            public String getBuyorsale() {
                return buyorsale;
            }

            public void setBuyorsale(String buyorsale) {
                this.buyorsale = buyorsale;
            }

            /**
             * Same null-to-empty rule as getWaybillno.
             */
            public String getCarno() {
                return carno==null?"":carno;
            }

            public void setCarno(String carno) {
                this.carno = carno;
            }

            /**
             * Returns the raw string, or "" when null; any meaning of its values is decided by
             * callers.
             */
            public String getColdchaincar() {
                return coldchaincar==null?"":coldchaincar;
            }

            public void setColdchaincar(String coldchaincar) {
                this.coldchaincar = coldchaincar;
            }

            /**
             * Plain accessor that may return null, unlike the neighbouring string getters that
             * substitute "".
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * Same null-to-empty rule as getWaybillno; getDriverphone below follows it too.
             */
            public String getDriver() {
                return driver==null?"":driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
            }

            public String getDriverphone() {
                return driverphone==null?"":driverphone;
            }

            public void setDriverphone(String driverphone) {
                this.driverphone = driverphone;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            /**
             * Returns the raw value, null included.
             */
            public String getTransporttype() {
                return transporttype;
            }
            /**
             * Returns the very same field as getTransporttype with no mapping or null handling, so
             * the two always agree. Under JavaBeans naming it also forms a separate read-only
             * property named transporttypeS that has no setter.
             */
            public String getTransporttypeS() {
                return transporttype;
            }

            public void setTransporttype(String transporttype) {
                this.transporttype = transporttype;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Largest section bean. Every field except ncovtype is a string returned as stored, and
         * getColdstoreid is the single getter that replaces null by "".
         */
        public static class CefoodpurchaseBean {

            private String accounttype;
            private String barcode;
            private String buyorsale;
            private String coldstoreid;
            private String coldstorelkname;
            private String coldstoreregno;
            private String createtime;
            private String customsid;
            private String entername;
            private String foodtype;
            private String fromtype;
            private String id;
            private String idSecKey;
            private String isvalid;
            private String lotnumber;
            private String mdsename;
            private String ncovid;
            /**
             * Primitive int, so unset reads as 0, and 0 cannot be told apart from a missing value.
             * All other fields in this bean are nullable strings.
             */
            private int ncovtype;
            private String orgid;
            /**
             * quan and unit are both free text; nothing here parses either one or relates them to
             * each other.
             */
            private String quan;
            private String regdate;
            private String regno;
            private String reportid;
            private String savedate;
            private String supplyenter;
            private String supplyregno;
            private String typespf;
            private String unit;
            private String userid;

            public String getFoodtype() {
                return foodtype;
            }

            public void setFoodtype(String foodtype) {
                this.foodtype = foodtype;
            }

            /**
             * Example: an unset coldstoreid reads as "", whereas getColdstorelkname and
             * getColdstoreregno return null in the same unset state, so empty checks must differ
             * per field.
             */
            public String getColdstoreid() {
                return coldstoreid==null?"":coldstoreid;
            }

            public void setColdstoreid(String coldstoreid) {
                this.coldstoreid = coldstoreid;
            }

            public String getColdstorelkname() {
                return coldstorelkname;
            }

            public void setColdstorelkname(String coldstorelkname) {
                this.coldstorelkname = coldstorelkname;
            }

            public String getColdstoreregno() {
                return coldstoreregno;
            }

            public void setColdstoreregno(String coldstoreregno) {
                this.coldstoreregno = coldstoreregno;
            }

            /**
             * Returns 0 for a fresh bean, including the fallback instance from
             * ListObjectBean.getCefoodpurchase.
             */
            public int getNcovtype() {
                return ncovtype;
            }

            /**
             * Takes a primitive, so null cannot be stored; passing a boxed null Integer fails with
             * NullPointerException on unboxing before this body runs.
             */
            public void setNcovtype(int ncovtype) {
                this.ncovtype = ncovtype;
            }

            public String getAccounttype() {
                return accounttype;
            }

            public void setAccounttype(String accounttype) {
                this.accounttype = accounttype;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBuyorsale() {
                return buyorsale;
            }

            public void setBuyorsale(String buyorsale) {
                this.buyorsale = buyorsale;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getCustomsid() {
                return customsid;
            }

            public void setCustomsid(String customsid) {
                this.customsid = customsid;
            }

            public String getEntername() {
                return entername;
            }

            public void setEntername(String entername) {
                this.entername = entername;
            }

            public String getFromtype() {
                return fromtype;
            }

            public void setFromtype(String fromtype) {
                this.fromtype = fromtype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            public String getNcovid() {
                return ncovid;
            }

            public void setNcovid(String ncovid) {
                this.ncovid = ncovid;
            }

            public String getOrgid() {
                return orgid;
            }

            public void setOrgid(String orgid) {
                this.orgid = orgid;
            }

            public String getQuan() {
                return quan;
            }

            public void setQuan(String quan) {
                this.quan = quan;
            }

            /**
             * regdate and savedate are free-form strings; no date parsing or ordering between them
             * is enforced.
             */
            public String getRegdate() {
                return regdate;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getReportid() {
                return reportid;
            }

            public void setReportid(String reportid) {
                this.reportid = reportid;
            }

            public String getSavedate() {
                return savedate;
            }

            public void setSavedate(String savedate) {
                this.savedate = savedate;
            }

            public String getSupplyenter() {
                return supplyenter;
            }

            public void setSupplyenter(String supplyenter) {
                this.supplyenter = supplyenter;
            }

            public String getSupplyregno() {
                return supplyregno;
            }

            public void setSupplyregno(String supplyregno) {
                this.supplyregno = supplyregno;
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

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Fourth bean with NcovBean's thirteen string fields. Every getter returns null for an
         * unset field, so reads through the getBus fallback yield null rather than empty strings.
         */
        public static class BusBean {

            private String barcode;
            private String createtime;
            private String id;
            private String idSecKey;
            private String isvalid;
            private String licexpiry;
            private String licname;
            private String licno;
            private String lictype;
            private String lotnumber;
            private String mdsename;
            private String picpath;
            private String userid;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public String getLicexpiry() {
                return licexpiry;
            }

            public void setLicexpiry(String licexpiry) {
                this.licexpiry = licexpiry;
            }

            public String getLicname() {
                return licname;
            }

            public void setLicname(String licname) {
                this.licname = licname;
            }

            public String getLicno() {
                return licno;
            }

            public void setLicno(String licno) {
                this.licno = licno;
            }

            public String getLictype() {
                return lictype;
            }

            public void setLictype(String lictype) {
                this.lictype = lictype;
            }

            public String getLotnumber() {
                return lotnumber;
            }

            public void setLotnumber(String lotnumber) {
                this.lotnumber = lotnumber;
            }

            public String getMdsename() {
                return mdsename;
            }

            public void setMdsename(String mdsename) {
                this.mdsename = mdsename;
            }

            /**
             * picpath is returned as stored; no path check or existence test happens here.
             */
            public String getPicpath() {
                return picpath;
            }

            public void setPicpath(String picpath) {
                this.picpath = picpath;
            }

            /**
             * None of the beans in this file overrides equals, hashCode or toString. Two beans
             * holding the same values therefore compare unequal, and fallback beans from repeated
             * ListObjectBean getter calls are never equal to each other.
             */
            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
